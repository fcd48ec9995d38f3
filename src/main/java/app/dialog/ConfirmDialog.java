/*
 * Shows a dialog with positive and negative buttons and a banner container that an AdManager fills
 * with a native ad. Builder.Companion.withBanner creates the builder, and create hands it to the
 * dialog. onCreate then inflates the layout, attaches the two listener classes, restyles the
 * window as a bottom sheet if requested, and asks the ad manager to show the ad. Both button
 * handlers dismiss first and then run their no-argument callback if one is set.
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
import android.widget.LinearLayout;
import ads.AdManager;
import androidx.core.content.ContextCompat;
import app.binding.BannerDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends Dialog {
    public static final class Builder {
        public static final Companion Companion = new Companion();
        private AdManager adManager;
        private Function0<Unit> positiveClick;
        private Function0<Unit> negativeClick;
        /**
         * When true, onCreate docks the window at the bottom and replaces its background with a
         * drawable resource.
         */
        private boolean isBottomSheet;

        public AdManager getAdManager() {
            return adManager;
        }

        public Function0<Unit> getPositiveClick() {
            return positiveClick;
        }

        public Function0<Unit> getNegativeClick() {
            return negativeClick;
        }

        public boolean isBottomSheet() {
            return isBottomSheet;
        }

        public void setAdManager(AdManager adManager) {
            this.adManager = adManager;
        }

        public Builder setPositiveClick(Function0<Unit> action) {
            positiveClick = action;
            return this;
        }

        // Companion object
        public static final class Companion {
            private Companion() {
            }

            /**
             * Starts a builder with only the adManager set; the bottom-sheet flag stays false.
             */
            public Builder withBanner(AdManager adManager) {
                Builder builder = new Builder();
                builder.setAdManager(adManager);
                return builder;
            }
        }

        // Private constructor
        private Builder() {
        }

        /**
         * Passes this builder itself to the dialog, which reads it in onCreate.
         */
        public Dialog create(Context context) {
            return new ConfirmDialog(context, this);
        }
    }

    private final Builder builder;
    private BannerDialogBinding binding;

    public ConfirmDialog(Context context, Builder builder) {
        // dialog theme resource
        super(context, 2131951916);
        this.builder = builder;
    }


    /**
     * Bottom-docked, full-width, content-height placement with an animation style written to the
     * window attributes; each step is skipped if there is no window.
     */
    private void configureWindow() {
        Window window = getWindow();
        if (window != null) window.setGravity(Gravity.BOTTOM);
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        // window animation style resource
        if (params != null) params.windowAnimations = 2131951915;
    }

    private void setupListeners() {
        binding.btnPositive.setOnClickListener(new ConfirmPositiveClickListener(this));
        binding.btnNegative.setOnClickListener(new ConfirmNegativeClickListener(this));
    }

    /**
     * Dismisses before running the callback; with no callback set, the button just closes the
     * dialog.
     */
    static void onPositiveClick(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        Function0<Unit> positiveClick = dialog.builder.getPositiveClick();
        if (positiveClick != null) positiveClick.invoke();
    }

    /**
     * Same order as onPositiveClick, using the negative callback.
     */
    static void onNegativeClick(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        Function0<Unit> action = dialog.builder.getNegativeClick();
        if (action != null) action.invoke();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, which the platform enforces by throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflate the dialog layout
        binding = BannerDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupListeners();

        if (builder.isBottomSheet()) {
            configureWindow();
            Window window = getWindow();
            // background drawable resource
            if (window != null)
                window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), 2131231062));
        }

        AdManager adManager = builder.getAdManager();
        // No adManager means the banner container is left empty.
        if (adManager != null) {
            // The native ad is requested only after the layout is set as content, so the container
            // already belongs to the dialog's view tree.
            LinearLayout linearLayout = binding.llBottomBanner;
            adManager.showNativeAd(linearLayout);

        }
    }
}
