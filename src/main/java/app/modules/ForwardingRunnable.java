/*
 * Wraps a Runnable so that running it hands the wrapped task to TaskRunner.runTask instead of
 * calling the task directly.
 */
package app.modules;

public final class ForwardingRunnable implements Runnable {
    public final Runnable task;

    public ForwardingRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TaskRunner.runTask(task);
    }
}
