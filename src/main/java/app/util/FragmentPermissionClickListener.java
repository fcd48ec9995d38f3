/*
 * Holds a fragment, a permission list and a request code so that a confirm button in a rationale
 * dialog can request those permissions for that fragment when it is tapped.
 */
package app.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The request goes through the fragment, so the grant results come back to that fragment and not
 * only to its activity.
 */
public final class FragmentPermissionClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final ArrayList<String> permissions;
    public final int requestCode;

    public FragmentPermissionClickListener(Fragment fragment, ArrayList<String> permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        PermissionUtils.onFragmentRationaleConfirmed(fragment, permissions, requestCode, view);
    }
}
