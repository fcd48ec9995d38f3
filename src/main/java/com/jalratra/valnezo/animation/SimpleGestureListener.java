/*
 * Turns gesture callbacks from an Android GestureDetector into higher-level events for one
 * Listener. Every scroll is forwarded whole, and is also reported as purely horizontal or vertical
 * when the other axis did not move. A fling becomes one of four direction codes, taken from the
 * angle between its start and end points. The listener can be replaced at any time through
 * setListener; while it is null, scrolls are still consumed and flings are not handled.
 */
package com.jalratra.valnezo.animation;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener implementation to handle common gestures
 */
public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final String TAG = "SimpleGestureListener";

    public static final int SWIPE_UP = 1;
    public static final int SWIPE_LEFT = 2;
    public static final int SWIPE_DOWN = 3;
    public static final int SWIPE_RIGHT = 4;

    public static final int VELOCITY_TO_PERFORM_SWIPE = 100;

    public Listener mListener;

    public SimpleGestureListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (mListener == null) {
            return true;
        }

        // A scroll counts as vertical only when its x distance is exactly zero and y moved more
        // than one pixel, so a diagonal drag reaches only the general onScroll call below.
        if (distanceX == 0 && Math.abs(distanceY) > 1) {
            mListener.onScrollVertical(distanceY);
        }

        if (distanceY == 0 && Math.abs(distanceX) > 1) {
            mListener.onScrollHorizontal(distanceX);
        }

        mListener.onScroll(e1, e2, distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mListener == null || e1 == null || e2 == null
                || getSwipeDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY()) == 0) {
            return false;
        }

        // Speed on either axis counts, so a level horizontal fling is reported too.
        if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) > VELOCITY_TO_PERFORM_SWIPE) {
            mListener.onFling(getSwipeDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY()));
            return true;
        }

        return false;
    }

    private int getSwipeDirection(float x1, float y1, float x2, float y2) {
        // The y difference is flipped because screen y grows downward, so upward movement gives a
        // positive angle: start (0,100), end (0,0) gives atan2(100, 0) = 90 degrees, which is
        // SWIPE_UP.
        double angle = Math.toDegrees(Math.atan2(y1 - y2, x2 - x1));
        if (angle > 45 && angle <= 135) {
            return SWIPE_UP;
        }
        // An angle of exactly 135 already matched the up test above, so it resolves to SWIPE_UP.
        if (angle >= 135 && angle < 180 || angle < -135 && angle > -180) {
            return SWIPE_LEFT;
        }
        if (angle < -45 && angle >= -135) {
            return SWIPE_DOWN;
        }
        if (angle > -45 && angle <= 45) {
            return SWIPE_RIGHT;
        }
        return 0;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onFling(int direction);

        void onScrollHorizontal(float distanceX);

        void onScrollVertical(float distanceY);

        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }
}
