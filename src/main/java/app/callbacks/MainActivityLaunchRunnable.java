/*
 * Runnable that calls MainActivityCountdownStarter.startCountdown with a Kotlin Ref.ObjectRef. The
 * holder object is shared, so a value stored into it after construction is what the call receives.
 */
package app.callbacks;

import com.jalratra.valnezo.activities.MainActivity.MainActivityCountdownStarter;

import kotlin.jvm.internal.Ref;

public final class MainActivityLaunchRunnable implements Runnable {
    public final Ref.ObjectRef task;

    public MainActivityLaunchRunnable(Ref.ObjectRef task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainActivityCountdownStarter.startCountdown(this.task);
    }
}
