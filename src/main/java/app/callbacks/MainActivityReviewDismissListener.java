/*
 * A dismiss listener that hands the dialog that closed to
 * MainActivityCaptureHandler.onReviewDialogDismiss, the static handler nested in MainActivity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityCaptureHandler;

public final class MainActivityReviewDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Bound once, so every dismissal reaches the handler with this same activity and the dialog
     * that closed.
     */
    public final MainActivity activity;

    public MainActivityReviewDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Routes dismissals to MainActivityCaptureHandler, unlike MainActivityCameraErrorDismissListener,
        // which calls MainActivity.onCameraErrorDismiss for the same event type.
        MainActivityCaptureHandler.onReviewDialogDismiss(this.activity, dialogInterface);
    }
}
