/*
 * Completion listener for a Google Play services Task. It fires once the task finishes, whether it
 * succeeded, failed or was cancelled, and then hands off to
 * MainActivityCaptureHandler.onLastLocation. This listener checks no outcome itself.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainActivityEventCallback implements OnCompleteListener {
    public final MainActivity activity;

    public MainActivityEventCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // The task is forwarded unchanged to onLastLocation with the bound activity.
        MainActivity.MainActivityCaptureHandler.onLastLocation(this.activity, task);
    }
}
