/*
 * Completion listener that hands the finished task to RateThisApp.onReviewRequestComplete, whether
 * it succeeded or failed.
 */
package app.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewRequestListener implements OnCompleteListener {
  @Override
  public final void onComplete(Task task) {
    RateThisApp.onReviewRequestComplete(task);
  }
}
