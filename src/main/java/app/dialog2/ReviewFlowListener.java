package app.dialog2;

import android.app.Activity;

/**
 * Completion callback that passes the activity and task to RateThisApp.onReviewFlowComplete.
 */
public final class ReviewFlowListener implements S2.e_2 {
  public final Activity activity;

  public ReviewFlowListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(S2.j_2 task) {
    RateThisApp.onReviewFlowComplete(this.activity, task);
  }
}
