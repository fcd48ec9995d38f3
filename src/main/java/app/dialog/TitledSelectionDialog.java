/*
 * Shows a titled, single-choice list of strings and reports the chosen position and item through
 * onItemSelect. The dialog owns the selection state: selectedIndex starts at the sentinel held in
 * initialIndex, and the inner SelectionAdapter reads and writes it directly. Binding a row may
 * adopt the preselected string, and tapping a row moves the index and rebinds the old and new
 * rows. onCreate must run before any row or button can act, since it inflates the binding,
 * installs the adapter and wires the close and confirm buttons through static entry points. In
 * both reporting paths the dialog is dismissed before the callback runs.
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

import app.binding.DialogListBinding;
import app.binding.FontSizeItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

/**
 * String picker. Without confirm, a tap selects and closes at once. With confirm, taps only move
 * the check, and the confirm button reports the choice.
 */
public final class TitledSelectionDialog extends Dialog {
    /**
     * Assigned in onCreate and null until then, so nothing may read it before the dialog is
     * created.
     */
    private DialogListBinding binding;
    /**
     * A raw list read by position. Rows cast each element to String, so a non-String element
     * throws when its row is bound, while onItemSelect receives elements as Object.
     */
    private final List items;
    /**
     * Always -1; it only serves as the "nothing selected" value that selectedIndex is compared
     * against.
     */
    private final int initialIndex;
    /**
     * Called with position and item, e.g. 2 and "C" for the third row of ["A", "B", "C"]; its Unit
     * result is ignored.
     */
    private final Function2<? super Integer, Object, Unit> onItemSelect;
    /**
     * The only mutable selection state, shared with SelectionAdapter. It moves on taps and, at
     * most once, on a matching bind.
     */
    private int selectedIndex;
    /**
     * Compared by equals with row text; a value absent from the list leaves selectedIndex at -1
     * until a row is tapped.
     */
    private final String selectedItem;
    private final boolean showConfirm;
    private final int titleResId;

    /**
     * Both indexes start at -1, meaning no row has been resolved yet. selectedItem is later
     * matched against row text during binding.
     */
    public TitledSelectionDialog(Context context, int titleResId, List itemList, String selectedItem, boolean showConfirm, Function2<? super Integer, Object, Unit> onItemSelect) {
        // Passes a fixed theme resource id to Dialog. The four Intrinsics checks then throw on a
        // null context, list, preselected item or callback before any field is set.
        super(context, 2131951916);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        Intrinsics.checkNotNullParameter(onItemSelect, "onItemSelect");
        this.titleResId = titleResId;
        this.items = itemList;
        this.selectedItem = selectedItem;
        this.showConfirm = showConfirm;
        this.onItemSelect = onItemSelect;
        this.initialIndex = -1;
        this.selectedIndex = -1;
    }

    // Default-argument constructor: bit 16 of the mask means showConfirm was omitted and defaults to false.
    public TitledSelectionDialog(Context context, int titleResId, List itemList, String selectedItem, boolean showConfirm, Function2<? super Integer, Object, Unit> onItemSelect, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only the 16 bit is tested, so any other mask bits are ignored and only showConfirm can
        // fall back here.
        this(context, titleResId, itemList, selectedItem, (defaultsMask & 16) != 0 ? false : showConfirm, onItemSelect);
    }

    public TitledSelectionDialog(Context context, int titleResId, List itemList, String selectedItem, Function2<? super Integer, Object, Unit> onItemSelect) {
        // Always passes mask 16, so showConfirm resolves to false and a tap selects and closes at
        // once.
        this(context, titleResId, itemList, selectedItem, false, onItemSelect, 16, null);
    }

    /**
     * Static entry point for the confirm button's listener; the view is forwarded but never read.
     */
    public static void onConfirmClick(TitledSelectionDialog selectionDialog, View view) {
        confirmSelection(selectionDialog, view);
    }

    /**
     * Static entry point for the close button; closing this way never calls onItemSelect.
     */
    public static void onCancelClick(TitledSelectionDialog selectionDialog, View view) {
        dismissDialog(selectionDialog, view);
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogListBinding inflate = DialogListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        binding.titleText.setText(this.titleResId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = binding.recyclerView;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // SelectionAdapter is an inner class, so it reads items and writes selectedIndex of this
        // very dialog.
        recyclerView.setAdapter(new SelectionAdapter(context));
        binding.closeButton.setOnClickListener(new CancelClickListener(this));
        // Runs after the binding is assigned because it reads confirmButton.
        setupConfirmButton();
    }

    private final void setupConfirmButton() {
        if (!this.showConfirm) {
            // GONE also removes the button from the layout, so it takes no space when confirm is
            // off.
            binding.confirmButton.setVisibility(View.GONE);
            return;
        }
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private static final void dismissDialog(TitledSelectionDialog selectionDialog, View view) {
        selectionDialog.dismiss();
    }

    /**
     * Dismisses first, then reports selectedIndex together with the item at that index.
     * With no row chosen yet there is nothing to report, and the dialog just closes.
     */
    private static final void confirmSelection(TitledSelectionDialog selectionDialog, View view) {
        selectionDialog.dismiss();
        if (selectionDialog.selectedIndex == selectionDialog.initialIndex) {
            return;
        }
        // With ["A", "B", "C"] and "B" preselected, tapping C and then confirming reports 2 and
        // "C". Confirming without a tap reports 1 and "B", once row 1 has been bound.
        selectionDialog.onItemSelect.invoke(selectionDialog.selectedIndex, selectionDialog.items.get(selectionDialog.selectedIndex));
    }

    /**
     * An inner adapter with one row type. All selection state lives in the enclosing dialog, so
     * the adapter keeps only a context for inflating rows.
     */
    public final class SelectionAdapter extends RecyclerView.Adapter {
        private Context context;

        public SelectionAdapter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        /**
         * Static entry point used by the row click listener; the adapter and dialog are passed
         * explicitly to handleItemClick.
         */
        public static void onItemClick(SelectionAdapter selectionAdapter, TitledSelectionDialog selectionDialog, int position, View view) {
            handleItemClick(selectionAdapter, selectionDialog, position, view);
        }

        public void bindItem(SelectionViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            String item = (String) TitledSelectionDialog.this.items.get(position);
            holder.getBinding().label.setText(item);
            // While selectedIndex still equals initialIndex (-1), the first bound row whose text
            // equals selectedItem becomes the selection. Later binds never move it. Rows bind as
            // they scroll into view, so a match far down the list is only found once it is bound.
            // With duplicate strings, the first one bound wins.
            if (TitledSelectionDialog.this.selectedIndex == TitledSelectionDialog.this.initialIndex && Intrinsics.areEqual(item, TitledSelectionDialog.this.selectedItem)) {
                TitledSelectionDialog.this.selectedIndex = position;
            }
            // The checked state is recomputed from selectedIndex on each bind, so a
            // notifyItemChanged rebind updates the check mark.
            holder.getBinding().radioButton.setChecked(TitledSelectionDialog.this.selectedIndex == position);
            View root = holder.getBinding().getRoot();
            TitledSelectionDialog selectionDialog = TitledSelectionDialog.this;
            // Replaced on every bind so a recycled row carries its current position.
            root.setOnClickListener(new TitledSelectionItemClickListener(this, selectionDialog, position));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated against parent for its layout params but not attached, since RecyclerView
            // adds rows itself.
            View inflate = LayoutInflater.from(this.context).inflate(NPFog.d(2125759259), parent, false);
            Intrinsics.checkNotNull(inflate);
            return new SelectionViewHolder(inflate);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder above, so this cast always holds.
            bindItem((SelectionViewHolder) holder, position);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // itemList was checked for null in the constructor, so this never needs a null
            // fallback.
            return TitledSelectionDialog.this.items.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public long getItemId(int position) {
            // The id equals the row's position, e.g. row 3 gets id 3.
            return position;
        }

        /**
         * Tapping the already checked row notifies that same row twice and, with confirm off,
         * still reports it.
         */
        private static final void handleItemClick(SelectionAdapter selectionAdapter, TitledSelectionDialog selectionDialog, int position, View view) {
            // The old row is redrawn so its check clears, and the new row so its check appears.
            // Only rebound rows refresh, so both calls are needed.
            selectionAdapter.notifyItemChanged(selectionDialog.selectedIndex);
            selectionDialog.selectedIndex = position;
            selectionAdapter.notifyItemChanged(selectionDialog.selectedIndex);
            // With confirm shown, the choice waits for the confirm button instead of being
            // reported here.
            if (!selectionDialog.showConfirm) {
                // Dismiss runs before the callback, so onItemSelect runs with the dialog already
                // closing; position equals selectedIndex here.
                selectionDialog.dismiss();
                selectionDialog.onItemSelect.invoke(position, selectionDialog.items.get(position));
            }
        }

        /**
         * Wraps one inflated row. Its FontSizeItemBinding is created once per view and reused on
         * every rebind.
         */
        public final class SelectionViewHolder extends RecyclerView.ViewHolder {
            private final FontSizeItemBinding binding;

            public SelectionViewHolder(View view) {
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
