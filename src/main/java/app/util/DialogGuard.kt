/*
 * Each call checks the activity and whether the dialog is already showing, so repeats do nothing;
 * dismiss still runs while the activity is finishing.
 */
package app.util

import android.app.Activity
import android.app.Dialog

/**
 * Shows and dismisses a dialog only while its activity is alive, so a late call after the screen
 * has gone does not leak the window or throw.
 */
object DialogGuard {
    fun showDialog(activity: Activity, dialog: Dialog) {
        if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) dialog.show()
    }

    fun dismissDialog(activity: Activity, dialog: Dialog) {
        if (!activity.isDestroyed && dialog.isShowing) dialog.dismiss()
    }
}
