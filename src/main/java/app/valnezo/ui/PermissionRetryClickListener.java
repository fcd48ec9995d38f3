/*
 * Serves as the button handler of the dialog StampSettingsFragment shows after a permanently
 * denied request 102; a click calls retryPermissionRequest, which opens the app settings for a
 * result.
 */
package app.valnezo.ui;

import android.view.View;

public final class PermissionRetryClickListener implements View.OnClickListener {
    public final StampSettingsFragment fragment;

    public PermissionRetryClickListener(StampSettingsFragment stampSettingsFragment) {
        this.fragment = stampSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StampSettingsFragment.retryPermissionRequest(this.fragment, view);
    }
}
