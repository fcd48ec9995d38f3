/*
 * Reads a Parcelable from a Bundle on any API level. From API 33 it uses the typed lookup in
 * ParcelableBundleApi33. Below that it calls the untyped getParcelable, which ignores clazz.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.Bundle;

public abstract class ParcelableBundleCompat {
    public static final Object getParcelableCompat(Bundle bundle, String key, Class clazz) {
        Intrinsics.checkNotNullParameter(bundle, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ParcelableBundleApi33.getParcelableApi33(bundle, key, clazz);
        }
        return bundle.getParcelable(key);
    }
}
