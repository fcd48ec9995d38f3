/*
 * Holds the system splash screen until openCamera runs, then starts MainActivity and finishes
 * itself. onCreate installs the splash, sets the flag and passes this activity, inside a
 * SplashActivitySupplier, to the application's showAdIfAvailable. A static flag, read through
 * shouldKeepOnScreen, is the only state.
 */
package com.jalratra.valnezo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import app.callbacks.SplashActivityKeepOnScreenCondition;
import app.callbacks.SplashActivitySupplier;

import com.jalratra.valnezo.ValneZoApplication;

import kotlin.Unit;

/** The launcher: holds the splash screen until the start-up work is done, then opens the camera. */
public final class SplashActivity extends AppCompatActivity {
    private static boolean keepOnScreen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen comes before super.onCreate, as the splash-screen library requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The flag is static and outlives this instance, so it is set again here; otherwise a
        // second launch in the same process would start with the false left by openCamera.
        keepOnScreen = true;
        splashScreen.setKeepOnScreenCondition(new SplashActivityKeepOnScreenCondition());
        ((ValneZoApplication) getApplication()).getAppOpenAdManager()
                .showAdIfAvailable(this, new SplashActivitySupplier(this));
    }

    public static boolean shouldKeepOnScreen() {
        return keepOnScreen;
    }

    /**
     * Clears the flag before leaving, and returns Unit.INSTANCE so it fits a Kotlin function
     * returning Unit.
     */
    public static Object openCamera(SplashActivity activity) {
        keepOnScreen = false;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}
