/*
 * Watches touches on a RecyclerView without consuming them, and reports taps and long presses on a
 * row, with the row's adapter position, to a RecyclerItemClickListener. Taps are detected in
 * onInterceptTouchEvent, while long presses fire from the gesture detector's own callback.
 */
package com.jalratra.valnezo.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.RecyclerItemClickListener;

/** Turns taps and long presses on a RecyclerView's rows into item clicks with their positions. */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final RecyclerItemClickListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, RecyclerItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the finished tap, which onInterceptTouchEvent reads as a
                // click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Finds the row under the press point; a press on empty space between or after the
                // rows finds none and is ignored.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerTouchListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Events reach the detector only over a row. With onDown left false, the detector returns
        // true on the up that completes a single tap, so one tap fires onItemClick once.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false lets the RecyclerView keep scrolling and lets the row's own views keep
        // their touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
