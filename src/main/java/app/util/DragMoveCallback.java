/*
 * Adds drag-to-reorder to a RecyclerView. Each move passes the source and target positions to the
 * supplied callback, and the dragged row stays half-transparent until it is released.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DragMoveCallback extends ItemTouchHelper.SimpleCallback {
    private final Function2<? super Integer, ? super Integer, Unit> moveCallback;

    public DragMoveCallback(Function2<? super Integer, ? super Integer, Unit> moveItem) {
        // drag up, down, start and end; no swipe
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0);
        this.moveCallback = moveItem;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Returning true tells ItemTouchHelper the move was accepted; this class changes no
        // adapter data itself.
        this.moveCallback.invoke(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the drag ends and resets the 0.5 alpha set in onSelectedChanged, so a dropped
        // row does not stay dim.
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // dim the item while it is being dragged
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            View itemView = viewHolder.itemView;
            if (itemView != null) {
                itemView.setAlpha(0.5f);
            }
        }
    }
}
