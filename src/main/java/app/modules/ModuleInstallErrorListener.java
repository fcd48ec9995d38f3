/*
 * Singleton failure callback that writes the exception passed to d to the Android error log under
 * the OptionalModuleUtils tag, including its stack trace.
 */
package app.modules;

import android.util.Log;

public final class ModuleInstallErrorListener implements S2.f_2 {

    public static final ModuleInstallErrorListener INSTANCE = new ModuleInstallErrorListener();

    private ModuleInstallErrorListener() {

    }

    @Override
    public final void d(Exception e) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
    }
}
