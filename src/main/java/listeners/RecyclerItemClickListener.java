/*
 * The callback pair that RecyclerTouchListener invokes with the touched row view and its adapter
 * position.
 */
package listeners;

import android.view.View;

/** Tap and long press on a RecyclerView row, with the row's adapter position. */
public interface RecyclerItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
