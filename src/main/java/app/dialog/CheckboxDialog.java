/*
 * Builds a dialog with an optional title, a message, an optional checkbox and two text buttons,
 * and reports the checkbox state to the callback of whichever button is pressed. A Builder comes
 * from Builder.Companion.withMessage, is filled through chainable setters and turned into a
 * CheckboxDialog by create. onCreate then reads that builder to fill the inflated views. The two
 * listener classes route clicks to the static onPositiveClick and onNegativeClick, which dismiss
 * first and then call the stored callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import app.binding.CheckboxDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckboxDialog extends Dialog {
    /**
     * Setters return the same instance so calls can be chained; the dialog keeps this builder and
     * reads it once, in onCreate.
     */
    public static final class Builder {
        public static final Companion Companion = new Companion();
        private CharSequence title = "";
        private CharSequence message = "";
        // default string resources for the checkbox and the two buttons
        private int checkboxText = 2131886252;
        private int negativeText = 2131886433;
        private int positiveText = 2131886256;
        /**
         * Null means the button only dismisses; otherwise the callback receives the checkbox's
         * checked state.
         */
        private Function1<? super Boolean, Unit> positiveClick;
        private Function1<? super Boolean, Unit> negativeClick;
        private boolean isFullWidth;
        /**
         * False by default, so the checkbox is hidden, but its checked state is still passed to
         * the callbacks.
         */
        private boolean isCheckboxVisible;

        public int getCheckboxText() {
            return checkboxText;
        }

        public CharSequence getMessage() {
            return message;
        }

        public Function1<? super Boolean, Unit> getNegativeClick() {
            return negativeClick;
        }

        public int getPositiveText() {
            return positiveText;
        }

        public int getNegativeText() {
            return negativeText;
        }

        public Function1<? super Boolean, Unit> getPositiveClick() {
            return positiveClick;
        }

        public CharSequence getTitle() {
            return title;
        }

        public boolean isFullWidth() {
            return isFullWidth;
        }

        public boolean isCheckboxVisible() {
            return isCheckboxVisible;
        }


        public Builder setFullWidth(boolean fullWidth) {
            isFullWidth = fullWidth;
            return this;
        }

        public Builder setCheckboxVisible(boolean isVisible) {
            isCheckboxVisible = isVisible;
            return this;
        }

        public Builder setNegativeClick(Function1<? super Boolean, Unit> click) {
            negativeClick = click;
            return this;
        }

        public Builder setPositiveText(int text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeText(int text) {
            negativeText = text;
            return this;
        }

        public Builder setPositiveClick(Function1<? super Boolean, Unit> click) {
            positiveClick = click;
            return this;
        }

        public Builder setTitle(CharSequence newTitle) {
            title = newTitle;
            return this;
        }

        // Companion object
        public static final class Companion {
            private Companion() {
            }

            /**
             * The Builder constructor is private, so this is the way to start one; the message
             * goes through the static setMessage, which has no chainable form.
             */
            public Builder withMessage(CharSequence message) {
                Builder builder = new Builder();
                Builder.setMessage(builder, message);
                return builder;
            }
        }

        // Private constructor
        private Builder() {
        }

        public static void setMessage(Builder builder, CharSequence message) {
            builder.message = message;
        }

        public Dialog create(Context context) {
            return new CheckboxDialog(context, this);
        }
    }

    private final Builder builder;
    private CheckboxDialogBinding binding;

    public CheckboxDialog(Context context, Builder builder) {
        // dialog theme resource
        super(context, 2131951916);
        this.builder = builder;
    }


    /**
     * Copies builder values into the views; the negative button is always shown, while an empty
     * title hides the title view.
     */
    private void bindContent() {
        if (builder.getTitle().length() == 0) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(builder.getTitle());
        }
        binding.checkBox.setVisibility(builder.isCheckboxVisible() ? View.VISIBLE : View.GONE);
        binding.checkBox.setText(builder.getCheckboxText());
        binding.tvMessage.setText(builder.getMessage());

        binding.tvNegative.setText(builder.getNegativeText());
        // The resource id is resolved to text first, and only an empty loaded string hides the
        // positive button, which gives a one-button dialog.
        binding.tvPositive.setVisibility(getContext().getString(builder.getPositiveText()).length() > 0
                ? View.VISIBLE : View.GONE);
        binding.tvPositive.setText(builder.getPositiveText());
    }

    /**
     * Docks the window to the bottom at full screen width with a height that fits the content, and
     * sets the window animation style; each step is skipped when there is no window.
     */
    private void configureWindow() {
        Window window = getWindow();
        if (window != null)
            window.setGravity(Gravity.BOTTOM);
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;

        // window animation style resource
        if (params != null)
            params.windowAnimations = 2131951915;
    }

    private void setupListeners() {
        binding.tvNegative.setOnClickListener(new CheckboxDialogNegativeClickListener(this));
        binding.tvPositive.setOnClickListener(new CheckboxDialogPositiveClickListener(this));
    }

    /**
     * Dismisses first, then reads the checkbox through the binding, which still holds the views,
     * and passes the result to the positive callback if one is set.
     */
    static void onPositiveClick(CheckboxDialog dialog, View view) {
        dialog.dismiss();
        Function1<? super Boolean, Unit> action = dialog.builder.getPositiveClick();
        if (action != null)
            action.invoke(dialog.binding.checkBox.isChecked());
    }

    /**
     * Mirrors onPositiveClick with the negative callback, so both buttons report the checkbox
     * state.
     */
    static void onNegativeClick(CheckboxDialog dialog, View view) {
        dialog.dismiss();
        Function1<? super Boolean, Unit> action = dialog.builder.getNegativeClick();
        if (action != null)
            action.invoke(dialog.binding.checkBox.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the platform throws; the binding
        // created next is needed by both setupListeners and bindContent.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CheckboxDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        bindContent();

        // Only full-width mode changes the window; otherwise the theme's placement and background
        // stay as they are.
        if (builder.isFullWidth()) {
            configureWindow();
            Window window = getWindow();
            // background drawable resource
            if (window != null)
                window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), 2131231062));
        }
    }
}
