/*
 * Keeps the class-typed Bundle.getParcelable call apart, so it is reached only on API 33 and up.
 */
package app.util;

import android.os.Bundle;

public abstract class ParcelableBundleApi33 {
    public static Object getParcelableApi33(Bundle bundle, String key, Class clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
