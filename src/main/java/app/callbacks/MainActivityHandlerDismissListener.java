package app.callbacks;

import android.content.DialogInterface;

import com.jalratra.valnezo.activities.MainActivity;
import com.jalratra.valnezo.activities.MainActivity.MainActivityCaptureHandler;

public final class MainActivityHandlerDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainActivityHandlerDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Routes dismissals to MainActivityCaptureHandler, unlike MainActivityDismissListener,
        // which calls MainActivity.onDialogDismiss for the same event type.
        MainActivityCaptureHandler.onCaptureDialogDismiss(this.activity, dialogInterface);
    }
}
