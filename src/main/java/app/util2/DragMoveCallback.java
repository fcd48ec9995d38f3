package app.util2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DragMoveCallback extends androidx.recyclerview.widget.f_2.h_2 {
    private final I5.p_2 moveCallback;

    public DragMoveCallback(I5.p_2 moveItem) {
        // drag up, down, start and end; no swipe
        super(51, 0);
        this.moveCallback = moveItem;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.G_2 viewHolder, RecyclerView.G_2 target) {
        int from = viewHolder.k();
        int to = target.k();
        this.moveCallback.o(from, to);
        return true;
    }

    @Override
    public void B(RecyclerView.G_2 viewHolder, int direction) {
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.G_2 viewHolder) {
        super.c(recyclerView, viewHolder);
        viewHolder.a.setAlpha(1.0f);
    }

    @Override
    public void A(RecyclerView.G_2 viewHolder, int actionState) {
        super.A(viewHolder, actionState);
        // dim the item while it is being dragged
        if (actionState == 2 && viewHolder != null) {
            View itemView = viewHolder.a;
            if (itemView != null) {
                itemView.setAlpha(0.5f);
            }
        }
    }
}
