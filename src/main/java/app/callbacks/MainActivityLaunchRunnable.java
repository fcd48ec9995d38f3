package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity.MainActivityTaskRunner;

import J5.u_2;

public final class MainActivityLaunchRunnable implements Runnable {
    public final u_2 task;

    public MainActivityLaunchRunnable(u_2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Holds only the task, not an activity, so it keeps no activity reference.
        MainActivityTaskRunner.runTask(this.task);
    }
}
