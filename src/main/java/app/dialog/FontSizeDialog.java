/*
 * Dialog that lists whole-number font sizes in a RecyclerView and reports the one the user taps.
 * The constructor fills the size list once, and onCreate inflates the shared list layout, sets its
 * title and installs FontSizeAdapter, which reads the sizes and current selection back from the
 * enclosing dialog. Tapping a row goes through FontSizeItemClickListener to selectSize, which
 * passes the size to the callback and closes the dialog, while the close button only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FontSizeItemBinding;
import app.binding.DialogListBinding;

import app.util.DefaultsHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public final class FontSizeDialog extends Dialog {

    /**
     * Callback that receives the chosen size; it is checked non-null in the constructor.
     */
    private final Function1<? super Integer, Unit> listener;
    private DialogListBinding binding;
    private List sizes;
    /**
     * Size drawn with a checked radio button; only the constructor argument sets it.
     */
    private int selectedSize;

    public final int getSelectedSize() {
        return this.selectedSize;
    }

    public FontSizeDialog(Context context, int currentSize, Function1<? super Integer, Unit> listener) {
        super(context, 2131951916);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "onFontSizeSelect");
        this.selectedSize = currentSize;
        this.listener = listener;
        this.sizes = new ArrayList();
        // Sizes run from the configured minimum up to 48, since the upper bound 49 is exclusive; a
        // minimum of 8 gives 41 rows, and a minimum of 49 or more leaves the list empty.
        int minSize = DefaultsHolder.INSTANCE.getMinFontSize();
        int maxSize = 49;
        for (int i = minSize; i < maxSize; i++) {
            this.sizes.add(i);
        }
    }

    public static void onCloseClicked(FontSizeDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.binding = DialogListBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        this.binding.titleText.setText(2131886510);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.binding.recyclerView.setLayoutManager(layoutManager);

        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The adapter is an inner class, so it reads this dialog's sizes and selection directly.
        this.binding.recyclerView.setAdapter(new FontSizeAdapter(context));

        this.binding.closeButton.setOnClickListener(new DialogDismissClickListener(this));
    }

    public final class FontSizeAdapter extends RecyclerView.Adapter {
        private Context context;

        public FontSizeAdapter(Context context) {
            super();
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        /**
         * Looks up the size at the tapped position, hands it to the callback, then dismisses, so
         * the callback runs while the dialog is still showing.
         */
        private static void selectSize(FontSizeDialog dialog, int position, View view) {
            final Function1<? super Integer, Unit> listener = FontSizeDialog.getListener(dialog);
            final int selectedSize = (Integer) getSizes(dialog).get(position);
            listener.invoke(selectedSize);
            dialog.dismiss();
        }

        public static void onItemClick(FontSizeDialog dialog, int position, View view) {
            FontSizeAdapter.selectSize(dialog, position, view);
        }

        public void bindItem(FontSizeViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            holder.getBinding().label.setText(String.valueOf(((Number) getSizes(FontSizeDialog.this).get(position)).intValue()));
            // Only the row whose value equals selectedSize is checked; if the current size is
            // outside the list, no row is checked.
            holder.getBinding().radioButton.setChecked(getSelectedSize() == ((Number) getSizes(FontSizeDialog.this).get(position)).intValue());
            // A new listener on each bind captures this row's position, so a recycled view reports
            // the position it was last bound to.
            holder.getBinding().getRoot().setOnClickListener(new FontSizeItemClickListener(FontSizeDialog.this, position));
        }

        @Override
        public FontSizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row
            // to the parent.
            View itemView = LayoutInflater.from(this.context).inflate(
                    NPFog.d(2125759259), parent, false);
            Intrinsics.checkNotNull(itemView);
            return new FontSizeViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return getSizes(FontSizeDialog.this).size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FontSizeViewHolder) holder, position);
        }

        public final class FontSizeViewHolder extends RecyclerView.ViewHolder {
            private final FontSizeItemBinding binding;

            public FontSizeViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                // The binding is created once per holder so bindItem can reuse its views without
                // repeated lookups.
                FontSizeItemBinding vb = FontSizeItemBinding.bind(itemView);
                Intrinsics.checkNotNullExpressionValue(vb, "bind(...)");
                this.binding = vb;
            }

            public final FontSizeItemBinding getBinding() {
                return this.binding;
            }
        }
    }


    private static void dismissDialog(FontSizeDialog dialog, View view) {
        dialog.dismiss();
    }

    // static access to listener
    public static final Function1<? super Integer, Unit> getListener(FontSizeDialog dialog) {
        return dialog.listener;
    }

    // static access to sizes
    public static final List getSizes(FontSizeDialog dialog) {
        return dialog.sizes;
    }

}
