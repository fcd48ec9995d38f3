/*
 * Starts ValneZoService on a black 600x200 JPEG through Robolectric and counts the light pixels in
 * the file it rewrites. stamped writes the photo and starts the service with the file's path in
 * the "ImagePath" extra. It then decodes the same path, so the result shows what the service saved
 * in place. The last test starts the service with no path and with a path to a file that was never
 * written, and expects it to stop itself both times.
 */
package com.jalratra.valnezo.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValneZoServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A black 600x200 JPEG, stamped by the service started with its path. */
    private Bitmap stamped() throws IOException {
        File photo = new File(context.getFilesDir(), "photo.jpg");
        Bitmap black = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            black.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        start(new Intent(context, ValneZoService.class).putExtra("ImagePath", photo.getPath()));
        return BitmapFactory.decodeFile(photo.getPath());
    }

    private ValneZoService start(Intent intent) {
        // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and
        // start id 1. Both run synchronously before get() returns the service.
        return Robolectric.buildService(ValneZoService.class, intent).create().startCommand(0, 1).get();
    }

    /** The light pixels from row top down. */
    private static int lightPixels(Bitmap bitmap, int top) {
        // A pixel counts if its red is above 128. On a black photo, only stamp pixels and JPEG
        // ringing around them pass. For example, top 50 on the 200-row image scans rows 50 to 199.
        int count = 0;
        for (int y = top; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) > 128) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void theStampedImageIsWrittenBackToItsPath() throws IOException {
        // More than 100 light pixels anywhere shows that something was drawn and written back.
        assertTrue(lightPixels(stamped(), 0) > 100);
    }

    @Test
    public void theStampStandsInsideTheImage() throws IOException {
        // with the baseline at the text size, the digits fill the rows above it, well below the top
        assertTrue(lightPixels(stamped(), 50) > 100);
    }

    @Test
    public void aMissingOrUnreadableImageStopsTheServiceWithoutACrash() {
        // The first start carries no ImagePath extra at all, and the second names a file that does
        // not exist. Both must end in stopSelf.
        assertTrue(shadowOf(start(new Intent(context, ValneZoService.class))).isStoppedBySelf());
        String none = new File(context.getFilesDir(), "none.jpg").getPath();
        assertTrue(shadowOf(start(new Intent(context, ValneZoService.class).putExtra("ImagePath", none))).isStoppedBySelf());
    }
}
