/*
 * Checks two BitmapUtils paths on real native graphics. loadScaledBitmap must apply the EXIF
 * orientation, so an 80 by 40 JPEG tagged as rotated 90 degrees loads as 40 by 80 when the limits
 * of 1000 are far above its size. rotateBitmap with zero degrees on a decoded PNG must return a
 * bitmap that is not recycled and still has its pixels.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    @Test
    public void aPortraitPhotoTaggedSixIsLoadedTurned() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "portrait.jpg");
        Bitmap landscape = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            landscape.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The orientation tag is written into the file after encoding, because compress writes
        // none.
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap loaded = BitmapUtils.INSTANCE.loadScaledBitmap(context, Uri.fromFile(photo), 1000f, 1000f);

        assertEquals(40, loaded.getWidth());
        assertEquals(80, loaded.getHeight());
    }

    @Test
    public void turningADecodedPhotoByZeroLeavesItUsable() {
        Bitmap source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // BitmapFactory returns an immutable bitmap by default, unlike the created source.
        Bitmap decoded = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());

        Bitmap turned = BitmapUtils.INSTANCE.rotateBitmap(decoded, 0);

        assertFalse(turned.isRecycled());
        // PNG is lossless, so the pixel must still be exactly red.
        assertEquals(Color.RED, turned.getPixel(5, 5));
    }
}
