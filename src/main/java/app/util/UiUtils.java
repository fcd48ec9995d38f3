/*
 * UI helpers for Context, Activity and Fragment: toasts, snackbars, theme color lookup, opening
 * URLs and opening internet settings. Each WithDefaults variant tests one mask bit and, when it is
 * set, replaces the length argument with the LONG constant before delegating. openUrl tries a
 * custom tab, then a plain VIEW intent, then a toast. openInternetSettings only logs a failure.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;


import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

public abstract class UiUtils {

    public static final void showToast(Context context, int message, int length) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Toast.makeText(context, message, length).show();
    }
    public static void showToastWithDefaults(Context context, int message, int length, int mask, Object obj) {
        // Bit 2 selects Toast.LENGTH_LONG. With mask 2 a passed 0 becomes a long toast; with mask
        // 0 the given length is kept.
        if ((mask & 2) != 0) {
            length = Toast.LENGTH_LONG;
        }
        showToast(context, message, length);
    }

    public static final void showSnackbar(Activity activity, int message, int actionText, int length, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(onClickListener, "actionClickListener");
        // Anchors to android.R.id.content, so the activity's content must exist; otherwise
        // findViewById returns null and Snackbar.make finds no parent.
        Snackbar.make(activity.findViewById(android.R.id.content), message, length).setAction(actionText, onClickListener).show();
    }
    public static void showSnackbarWithDefaults(Activity activity, int message, int actionText, int length, View.OnClickListener onClickListener, int mask, Object obj) {
        // Bit 4 selects Snackbar.LENGTH_LONG; other bits leave length unchanged.
        if ((mask & 4) != 0) {
            length = Snackbar.LENGTH_LONG;
        }
        showSnackbar(activity, message, actionText, length, onClickListener);
    }

    /**
     * When the attribute points at a color resource, resourceId is non-zero, so that resource is
     * loaded through ContextCompat rather than returning typedValue.data.
     */
    public static final int getThemeColor(Context context, int attr, int fallbackColorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = resolveThemeValue(context, attr);
        if (typedValue != null && typedValue.resourceId == 0) {
            // The attribute holds a literal color rather than a color resource.
            return typedValue.data;
        }
        // When attr does not resolve, fallbackColorRes is used as a color resource id, not as a color value.
        return ContextCompat.getColor(context, typedValue != null ? typedValue.resourceId : fallbackColorRes);
    }

    public static final void openUrl(Context context, String uriString) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        Uri uri = Uri.parse(uriString);
        try {
            // setShowTitle(false) leaves the page title out of the custom tab's toolbar.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(false).build();
            Intrinsics.checkNotNullExpressionValue(customTabsIntent, "build(...)");
            customTabsIntent.launchUrl(context, uri);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                showToastWithDefaults(context, 2131886551, 0, 2, null);
            }
        }
    }

    public static final TypedValue resolveThemeValue(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so references are followed to the final value. A false result means
        // the theme lacks the attribute and is reported as null.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static final void showFragmentToast(Fragment fragment, int message, int length) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // requireContext throws if the fragment is not attached, so this must be called only while
        // the fragment is attached.
        Toast.makeText(fragment.requireContext(), message, length).show();
    }
    public static void showFragmentToastWithDefaults(Fragment fragment, int message, int length, int mask, Object obj) {
        if ((mask & 2) != 0) {
            length = Toast.LENGTH_LONG;
        }
        showFragmentToast(fragment, message, length);
    }

    public static final void openInternetSettings(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        try {
            // From API 29 (Q) this opens the internet connectivity panel, and on earlier levels
            // the wireless settings screen. 110 goes to the fragment's result callback as the
            // request code.
            fragment.startActivityForResult(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY") : new Intent("android.settings.WIRELESS_SETTINGS"), 110);
        } catch (ActivityNotFoundException e) {
            // A missing settings activity is only logged, so the user gets no visible feedback.
            ErrorLogger.INSTANCE.logThrowable(e, false);
        }
    }
}
