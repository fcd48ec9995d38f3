/*
 * Shows a dialog without a title bar that lists picture sizes in a RecyclerView and marks the
 * currently selected size with a radio button. Each row's text comes from
 * PictureSize.toDisplayString, using the metric-units flag fixed at construction. The inner
 * adapter reads the list, the selection and that flag from this dialog through its getters.
 * Tapping a row dismisses the dialog and then passes that row's PictureSize to
 * onResolutionSelected. The close button gets a listener built around this dialog.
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

import app.binding.DialogListBinding;
import app.binding.FontSizeItemBinding;

import com.jalratra.valnezo.pojo.PictureSize;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public final class ResolutionDialog extends Dialog {
    private DialogListBinding binding;
    /**
     * Receives the chosen PictureSize and is invoked once per row tap, after the dialog is
     * dismissed.
     */
    private final Function1 onResolutionSelected;
    private final boolean metricUnits;
    /**
     * May be null, in which case no row shows a checked radio button.
     */
    private PictureSize selectedSize;
    /**
     * May be null, in which case the adapter reports zero rows.
     */
    private List items;

    public ResolutionDialog(Context context, List items, PictureSize selectedSize, boolean metricUnits, Function1 onResolutionSelected) {
        // The second argument is the theme resource id that Dialog applies to this window.
        super(context, 2131951916);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onResolutionSelected, "onResolutionSelected");
        this.items = items;
        this.selectedSize = selectedSize;
        this.metricUnits = metricUnits;
        this.onResolutionSelected = onResolutionSelected;
    }

    public final List getItems() {
        return this.items;
    }

    public final PictureSize getSelectedSize() {
        return this.selectedSize;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogListBinding inflate = DialogListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // A vertical LinearLayoutManager stacks the rows top to bottom; without a layout manager,
        // RecyclerView shows nothing.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView = binding.recyclerView;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The adapter is an inner class, so it reads the items, selectedSize and metricUnits of
        // this particular dialog.
        recyclerView.setAdapter(new ResolutionAdapter(context));
        binding.titleText.setText(2131886513);
        binding.closeButton.setOnClickListener(new ActionClickListener(this));
    }

    public static void onCancelClick(ResolutionDialog resolutionDialog, View view) {
        dismissDialog(resolutionDialog, view);
    }

    /**
     * The view argument is ignored; only the dialog is dismissed.
     */
    private static final void dismissDialog(ResolutionDialog resolutionDialog, View view) {
        resolutionDialog.dismiss();
    }

    public final class ResolutionAdapter extends RecyclerView.Adapter {
        private Context context;

        public ResolutionAdapter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public static void onItemClick(ResolutionDialog resolutionDialog, int position, View view) {
            handleItemClick(resolutionDialog, position, view);
        }

        public void bindItem(ResolutionViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The match uses equals via Intrinsics.areEqual, so an equal but distinct PictureSize
            // still checks its row. A null selection leaves every row unchecked, and explicitly
            // setting false clears a check left over from the recycled row.
            holder.getBinding().radioButton.setChecked(ResolutionDialog.this.getSelectedSize() != null ? Intrinsics.areEqual(ResolutionDialog.this.getSelectedSize(), ResolutionDialog.this.getItems().get(position)) : false);
            TextView textView = holder.getBinding().label;
            List items = ResolutionDialog.this.getItems();
            Intrinsics.checkNotNull(items);
            textView.setText(((PictureSize) items.get(position)).toDisplayString(ResolutionDialog.this.metricUnits));
            View root = holder.getBinding().getRoot();
            ResolutionDialog resolutionDialog = ResolutionDialog.this;
            // A new listener is set on each bind because holders are recycled, so the position it
            // captures always belongs to the row currently shown.
            root.setOnClickListener(new IndexedActionClickListener(resolutionDialog, position));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public ResolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Passing the parent supplies layout params, and attachToRoot is false because
            // RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(this.context).inflate(NPFog.d(2125759259), parent, false);
            Intrinsics.checkNotNull(inflate);
            return new ResolutionViewHolder(inflate);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ResolutionViewHolder) holder, position);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // A null list yields zero rows, so bindItem and handleItemClick are never reached.
            return ResolutionDialog.this.getItems() != null ? ResolutionDialog.this.getItems().size() : 0;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public long getItemId(int position) {
            // Uses the row index itself as the id.
            return position;
        }

        private static final void handleItemClick(ResolutionDialog resolutionDialog, int position, View view) {
            // Dismissal comes first, so the callback runs with the dialog already closing. It
            // receives items.get(position), the size shown in the tapped row.
            resolutionDialog.dismiss();
            Function1 onResolutionSelected = resolutionDialog.onResolutionSelected;
            List items = resolutionDialog.getItems();
            Intrinsics.checkNotNull(items);
            onResolutionSelected.invoke(items.get(position));
        }

        public final class ResolutionViewHolder extends RecyclerView.ViewHolder {
            /**
             * Row views use the FontSizeItemBinding layout, and bindItem fills in its radioButton
             * and label views.
             */
            private final FontSizeItemBinding binding;

            public ResolutionViewHolder(View view) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "itemView");
                FontSizeItemBinding bind = FontSizeItemBinding.bind(view);
                Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
                this.binding = bind;
            }

            public final FontSizeItemBinding getBinding() {
                return this.binding;
            }
        }
    }
}
