package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity;

import S2.e_2;
import S2.j_2;

public final class MainActivityEventCallback implements e_2 {
    public final MainActivity activity;

    public MainActivityEventCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(j_2 task) {
        // The j_2 argument is forwarded unchanged to onTaskComplete with the bound activity.
        MainActivity.MainActivityCaptureHandler.onTaskComplete(this.activity, task);
    }
}
