package app.dialog2;

/**
 * Completion callback that forwards the request task to RateThisApp.onReviewRequestComplete.
 */
public final class ReviewRequestListener implements S2.e_2 {
  @Override
  public final void a(S2.j_2 task) {
    RateThisApp.onReviewRequestComplete(task);
  }
}
