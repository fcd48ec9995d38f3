/*
 * Lets a static handler act on an activity once an asynchronous Task completes; the activity is
 * fixed at construction, before completion.
 */
package app.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;

/**
 * Completion callback that passes the activity and task to RateThisApp.onReviewFlowComplete.
 */
public final class ReviewFlowListener implements OnCompleteListener {
  public final Activity activity;

  public ReviewFlowListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(Task task) {
    // Runs whether the task succeeded or failed.
    RateThisApp.onReviewFlowComplete(this.activity, task);
  }
}
