package app.util;

import internal.Intrinsics;

import android.os.Build;
import android.os.Bundle;

public abstract class ParcelableBundleCompat {
    public static final Object getParcelableCompat(Bundle bundle, String key, Class clazz) {
        Intrinsics.f(bundle, "<this>");
        Intrinsics.f(key, "key");
        Intrinsics.f(clazz, "clazz");
        // Before API 33 the untyped lookup is used, so clazz is not checked there and a wrong type
        // fails only at the caller's cast.
        if (Build.VERSION.SDK_INT >= 33) {
            return ParcelableBundleApi33.getParcelableApi33(bundle, key, clazz);
        }
        return bundle.getParcelable(key);
    }
}
