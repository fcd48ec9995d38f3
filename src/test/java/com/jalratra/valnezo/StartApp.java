/*
 * launch walks the activity chain one step at a time. It resolves the intent to a class name,
 * builds and sets up that activity, and idles the main looper so that activity's startActivity
 * calls run. It then takes the next started intent. The test method reuses launch and renders the
 * final activity's decor view into a PNG.
 */
package com.jalratra.valnezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, with Robolectric as the host: the manifest's launcher activity,
 * then each activity it starts, idling the main looper; writes target/screens/start.png of the
 * screen it lands on and prints that activity's name. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ValneZoApplication.class)
public class StartApp {

    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        // Stops when an activity starts nothing, so getNextStartedActivity gives null, or when the
        // intent resolves to no activity. launch returns null only if the first intent is missing
        // or unresolved.
        while (intent != null && app.getPackageManager().resolveActivity(intent, 0) != null) {
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            // asSubclass throws ClassCastException if the manifest name is not an Activity.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Removes the intent from the shadow's queue, so each step sees only what the current
            // activity started.
            intent = shadowOf(current).getNextStartedActivity();
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup having laid out the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        // The path is relative to the working directory, and mkdirs does nothing when the folder
        // exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + ", screen in " + png);
    }
}
