/*
 * Dialog that shows a caller-supplied list of position labels as radio rows and reports the one
 * that is tapped. The constructor stores the list, the selected label and the callback, and
 * onCreate inflates the shared list layout and installs PositionAdapter, which reads those values
 * back from the enclosing dialog. A tap goes through PositionItemClickListener to selectPosition,
 * which closes the dialog and passes both the index and the list element to the callback. The
 * close button only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FontSizeItemBinding;
import app.binding.DialogListBinding;

import app.util.UiUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public final class PositionPickerDialog extends Dialog {

    /**
     * Called with the tapped index and the element at that index.
     */
    private final Function2<? super Integer, Object, Unit> listener;
    private DialogListBinding binding;
    /**
     * Label whose row is checked; it is compared by equality with each list element.
     */
    private final String selected;

    private List positions;

    public final List getPositions() {
        return this.positions;
    }

    public PositionPickerDialog(Context context, List itemList, String selectedPosition, Function2<? super Integer, Object, Unit> listener) {
        super(context, 2131951916);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(selectedPosition, "selectedPosition");
        Intrinsics.checkNotNullParameter(listener, "onPositionSelected");
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // the next count or bind.
        this.positions = itemList;
        this.selected = selectedPosition;
        this.listener = listener;
    }

    public static void onCloseClicked(PositionPickerDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.binding = DialogListBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // The header is looked up by id on the dialog's own view tree rather than through the
        // binding.
        TextView headerText = this.findViewById(NPFog.d(2125562091));
        headerText.setText(2131886534);

        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.binding.recyclerView.setAdapter(new PositionAdapter(context));

        this.binding.closeButton.setOnClickListener(new DismissClickListener(this));
    }



    public final class PositionAdapter extends RecyclerView.Adapter {
        private Context context;

        public PositionAdapter(Context context) {
            super();
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        /**
         * Dismisses before invoking the callback. With a list of three labels and a tap on the
         * second, the callback receives 1 and that label.
         */
        private static void selectPosition(PositionPickerDialog dialog, int position, View view) {
            dialog.dismiss();
            final Function2<? super Integer, Object, Unit> listener =
                    getListener(dialog);
            final Object element = dialog.getPositions().get(position);
            listener.invoke(position, element);
        }

        public static void onItemClick(PositionPickerDialog dialog, int position, View view) {
            PositionAdapter.selectPosition(dialog, position, view);
        }

        public void bindItem(PositionViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // An element equal to a particular string resource is drawn as a special row. Its
            // radio is hidden but still takes its space, its label is replaced by another
            // resource, and it gets a different theme color.
            if (Intrinsics.areEqual(this.context.getString(NPFog.d(2125103944)), getPositions().get(position))) {
                holder.getBinding().radioButton.setVisibility(View.INVISIBLE);
                holder.getBinding().label.setText(2131886119);
                holder.getBinding().label.setTextColor(UiUtils.getThemeColor(
                        this.context, 2130968883, 2131099699));
            } else {
                holder.getBinding().radioButton.setVisibility(View.VISIBLE);
                // Every other element is cast to CharSequence, so the list must hold text, or this
                // line throws ClassCastException.
                holder.getBinding().label.setText((CharSequence) getPositions().get(position));
                holder.getBinding().label.setTextColor(
                        UiUtils.getThemeColor(this.context, android.R.attr.textColorPrimary, 2131099703));
            }
            // areEqual is null-safe equality, so a row is checked only when its element equals the
            // selected label. The check also runs for the special row, although its radio is
            // invisible.
            holder.getBinding().radioButton.setChecked(Intrinsics.areEqual(getPositions().get(position), getSelected(PositionPickerDialog.this)));
            // Each bind makes a listener for the current position, so a recycled view reports the
            // row it now shows.
            holder.getBinding().getRoot().setOnClickListener(new PositionItemClickListener(PositionPickerDialog.this, position));
        }

        @Override
        public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflates the same row layout id as the font-size dialog, unattached, because the
            // RecyclerView adds it itself.
            View itemView = LayoutInflater.from(this.context).inflate(
                    NPFog.d(2125759259), parent, false);
            Intrinsics.checkNotNull(itemView);
            return new PositionViewHolder(itemView);
        }


        @Override
        public int getItemCount() {
            // Reads the list through the getter each time, so the count reflects the caller's list
            // at the moment it is asked.
            return getPositions().size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PositionViewHolder) holder, position);
        }

        public final class PositionViewHolder extends RecyclerView.ViewHolder {
            private final FontSizeItemBinding binding;

            public PositionViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                FontSizeItemBinding bind = FontSizeItemBinding.bind(itemView);
                Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
                this.binding = bind;
            }

            public final FontSizeItemBinding getBinding() { return this.binding; }
        }
    }



    private static void dismissDialog(PositionPickerDialog dialog, View view) {
        dialog.dismiss();
    }

    public static final Function2<? super Integer, Object, Unit> getListener(PositionPickerDialog dialog) {
        return dialog.listener;
    }

    public static final String getSelected(PositionPickerDialog dialog) {
        return dialog.selected;
    }

}
