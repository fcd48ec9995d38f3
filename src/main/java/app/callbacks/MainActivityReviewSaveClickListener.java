/*
 * A click listener that carries a byte array to MainActivity.onReviewSaveClick, along with the
 * activity and the clicked view.
 */
package app.callbacks;

import android.view.View;

import com.jalratra.valnezo.activities.MainActivity;

public final class MainActivityReviewSaveClickListener implements View.OnClickListener {

    public final MainActivity activity;
    /**
     * The same array object is handed over on every click, and a null array is passed through
     * without a check.
     */
    public final byte[] data;

    /**
     * The array is stored by reference, not copied, so changes made before a click reach the
     * handler.
     */
    public MainActivityReviewSaveClickListener(MainActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onReviewSaveClick(activity, data, view);
    }
}
