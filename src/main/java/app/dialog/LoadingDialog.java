/*
 * Wraps a plain Dialog that shows a message over a transparent window background. The constructor
 * builds everything, and showDialog and dismissDialog only change visibility; each checks
 * isShowing first, so repeated calls do nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import np.NPFog;

public final class LoadingDialog {
    private Dialog dialog;

    public LoadingDialog(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        dialog = new Dialog(context);
        dialog.setContentView(NPFog.d(2125759266));

        TextView textView = dialog.findViewById(NPFog.d(2125562021));
        if (textView != null) {
            textView.setText(message);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Back presses and outside touches do not close it, so the owner must call dismissDialog.
        dialog.setCancelable(false);
    }

    public final void showDialog() {
        // Exceptions from show or dismiss are caught and discarded, so a failed call leaves no
        // visible error.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public final void dismissDialog() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
