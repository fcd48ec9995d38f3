/*
 * Holds a fragment, a permission list and a request code so that a confirm button in a rationale
 * dialog can request those permissions for that activity when it is tapped.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * Each click asks for the same stored list again, so the list must already hold only the
 * permissions still missing.
 */
public final class ActivityPermissionClickListener implements View.OnClickListener {

    public final Activity activity;
    public final ArrayList<String> permissions;
    public final int requestCode;

    public ActivityPermissionClickListener(Activity activity, ArrayList<String> permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        PermissionUtils.onActivityRationaleConfirmed(activity, permissions, requestCode, view);
    }
}
