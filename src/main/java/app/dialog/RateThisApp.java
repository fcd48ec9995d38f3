/*
 * Decides when to ask the user for an in-app review and drives the request and launch through the
 * Play Core review API. All state sits in static fields loaded from the "RateThisApp"
 * SharedPreferences file: launch count, opt-out flag, install date and the date the last prompt
 * finished. onCreated must run before showIfNeeded so these reflect storage rather than class-load
 * defaults. The first due showIfNeeded call only requests review info, onReviewRequestComplete
 * stores it, a later call launches the flow, and onReviewFlowComplete then resets the count and
 * starts a new waiting period.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.Intrinsics;

public final class RateThisApp {
  public static final RateThisApp INSTANCE;
  private static final String TAG;
  private static int launchCount;
  private static boolean optedOut;
  private static Date installDate;
  private static Date askLaterDate;
  private static ReviewInfo reviewInfo;
  private static boolean reviewFlowReady;

  private RateThisApp() {}

  static {
    // Both dates start at class-load time, so until loadPreferences runs the date checks in
    // shouldShowPrompt fail.
    INSTANCE = new RateThisApp();
    TAG = RateThisApp.class.getSimpleName();
    installDate = new Date();
    askLaterDate = new Date();
  }

  /**
   * Loads the stored state and counts this launch; callers run it as their screen is created.
   */
  public static void onCreated(Context context) {
    INSTANCE.loadPreferences(context);
    INSTANCE.incrementLaunchCount(context);
  }

  /**
   * Forwards a finished review-info request to storeReviewInfo, which also accepts a failed task.
   */
  public static void onReviewRequestComplete(Task task) {
    RateThisApp.storeReviewInfo(task);
  }

  /**
   * Forwards the end of a launched review flow, whatever its outcome, to onReviewFlowFinished.
   */
  public static void onReviewFlowComplete(Activity activity, Task task) {
    RateThisApp.onReviewFlowFinished(activity, task);
  }

  /**
   * Removes only the stored launch count; the install date, opt-out flag and ask-later date stay.
   */
  private final void clearPreferences(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove("rta_launch_times");
    editor.apply();
  }

  /**
   * Each prompt takes two calls: while reviewFlowReady is false this only starts the async request
   * and returns, and once storeReviewInfo has set the flag the next call launches. If the request
   * failed and no earlier ReviewInfo exists, the flag is set but nothing is launched.
   */
  private final void launchReviewFlow(Activity activity) {
    if (!reviewFlowReady) {
      // Request the review
      requestReview(activity);
      return;
    }

    ReviewManager manager = ReviewManagerFactory.create(activity);
    Intrinsics.checkNotNullExpressionValue(manager, "create(...)");
    ReviewInfo info = reviewInfo;
    if (info != null) {
      Intrinsics.checkNotNull(info);
      Task flow = manager.launchReviewFlow(activity, info);
      Intrinsics.checkNotNullExpressionValue(flow, "launchReviewFlow(...)");
      flow.addOnCompleteListener(new ReviewFlowListener(activity));
    }
  }

  /**
   * Setting the ask-later date to now means that, below 100 launches, the next prompt waits seven
   * days.
   */
  private static void onReviewFlowFinished(Activity activity, Task task) {
    Intrinsics.checkNotNullParameter(task, "it");
    RateThisApp rateThisApp = RateThisApp.INSTANCE;
    rateThisApp.clearPreferences(activity);
    rateThisApp.saveAskLaterDate(activity);
    // The next prompt counts anew and requests fresh review info.
    launchCount = 0;
    reviewFlowReady = false;
  }

  private final void requestReview(Activity activity) {
    ReviewManager manager = ReviewManagerFactory.create(activity);
    Intrinsics.checkNotNullExpressionValue(manager, "create(...)");
    Task request = manager.requestReviewFlow();
    Intrinsics.checkNotNullExpressionValue(request, "requestReviewFlow(...)");

    // Store the review info
    request.addOnCompleteListener(new ReviewRequestListener());
  }

  /**
   * Sets the flag even when the task failed, so the next launchReviewFlow call goes straight to
   * launching with whatever reviewInfo holds.
   */
  private static void storeReviewInfo(Task task) {
    Intrinsics.checkNotNullParameter(task, "task");
    // Indicate the review is ready
    reviewFlowReady = true;

    // reviewInfo is replaced only when task.isSuccessful() is true; otherwise it keeps its previous value.
    if (task.isSuccessful()) {
      // We have the reviewInfo to start the flow
      reviewInfo = (ReviewInfo) task.getResult();
    }
  }

  /**
   * Opt-out wins first, then 100 or more launches suffice alone, else both seven-day windows must
   * have passed. Example: installed 10 days ago, last prompt finished 3 days ago, 20 launches
   * gives false, and 8 days after that finish gives true. A never-saved ask-later date loads as
   * time 0, so that window is open.
   */
  private final boolean shouldShowPrompt() {
    if (optedOut) {
      return false;
    }

    // If the app has been launched at least 100 times, show the prompt
    if (launchCount >= 100) {
      return true;
    }

    long daysUntilPromptMillis = TimeUnit.DAYS.toMillis(7L);
    long daysBeforeRemindingMillis = TimeUnit.DAYS.toMillis(7L);

    long millisSinceInstall = (new Date().getTime() - installDate.getTime());
    boolean isTimeToAskAgain = (new Date().getTime() - askLaterDate.getTime()) >= daysBeforeRemindingMillis;

    boolean firstLaunchCheck = millisSinceInstall >= daysUntilPromptMillis;
    if (firstLaunchCheck && isTimeToAskAgain) {
      return true;
    }

    return false;
  }

  private final void saveAskLaterDate(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong("rta_ask_later_date", System.currentTimeMillis());
    askLaterDate = new Date(System.currentTimeMillis());
    editor.apply();
  }

  /**
   * Takes the package's first install time so the wait counts from installation, not this first
   * launch; if the lookup fails, the current time is kept. It writes through the caller's editor.
   */
  private final void saveInstallDate(Context context, SharedPreferences.Editor editor) {
    Date installDate = new Date();

    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      installDate = new Date(packageInfo.firstInstallTime);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    RateThisApp.installDate = installDate;

    editor.putLong("rta_install_date", installDate.getTime());
    editor.apply();
  }

  /**
   * Reads the count from storage and writes it back plus one. The guard uses the field set by
   * loadPreferences, so a stored 100 becomes 101, and 101 is never incremented again.
   */
  public final void incrementLaunchCount(Context context) {
    if (context == null) return;

    if (launchCount <= 100) {
      SharedPreferences preferences = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      int count = preferences.getInt("rta_launch_times", 0);
      count++;
      editor.putInt("rta_launch_times", count);
      launchCount = count;
      editor.apply();
    }
  }

  /**
   * A stored install date of 0 means none was saved, so it is derived and persisted once.
   */
  public final void loadPreferences(Context context) {
    if (context == null) return;

    SharedPreferences preferences = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    if (preferences.getLong("rta_install_date", 0L) == 0L) {
      Intrinsics.checkNotNull(editor);
      this.saveInstallDate(context, editor);
    } else {
      installDate = new Date(preferences.getLong("rta_install_date", 0L));
    }
    optedOut = preferences.getBoolean("rta_opt_out", false);
    launchCount = preferences.getInt("rta_launch_times", 0);
    askLaterDate = new Date(preferences.getLong("rta_ask_later_date", 0L));
  }

  /**
   * Returns true whenever the prompt is due, even when this call only requested review info.
   */
  public final boolean showIfNeeded(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    if (this.shouldShowPrompt()) {
      this.launchReviewFlow(activity);
      return true;
    }
    return false;
  }
}
