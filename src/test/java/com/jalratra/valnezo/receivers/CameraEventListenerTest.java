/*
 * Exercises the NEW_PICTURE receiver on JPEG files in the app's files directory. Native graphics
 * mode is used so that decoding and drawing give real pixels. photo writes a plain white JPEG, and
 * receive calls onReceive directly with that file's URI. The tests then decode the same file to
 * see what the receiver wrote back in place. The date test compares the result with two reference
 * drawings, one showing today and one a fixed day, and requires the first to be much closer.
 */
package com.jalratra.valnezo.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraEventListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File photo(int width, int height) throws IOException {
        File file = new File(context.getFilesDir(), "photo.jpg");
        Bitmap white = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 is lossy, so the pixel checks below use sums and ratios, never exact
            // equality.
            white.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void receive(File file) {
        // The intent carries only the action and a file URI as its data. No broadcast dispatch
        // takes place.
        new CameraEventListener().onReceive(context, new Intent("android.hardware.action.NEW_PICTURE").setData(Uri.fromFile(file)));
    }

    /** The white photo with text drawn as the receiver draws its stamp. */
    private static Bitmap drawn(int width, int height, String text) {
        // The baseline sits at the text's bounds height, so the glyphs start just under the top
        // edge at x 0. The shadow is offset 10 px right and down.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setTextSize(50);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        new Canvas(bitmap).drawText(text, 0, bounds.height(), paint);
        return bitmap;
    }

    private static long difference(Bitmap a, Bitmap b) {
        // Sums the absolute red-channel difference over every pixel of a, so b must be at least as
        // large. Red is enough here: white has red 255, while blue text and a black shadow have
        // red 0. For example, one pixel that is white in a and blue in b adds 255.
        long sum = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                sum += Math.abs(Color.red(a.getPixel(x, y)) - Color.red(b.getPixel(x, y)));
            }
        }
        return sum;
    }

    @Test
    public void aPhotoThatCannotBeDecodedIsLeftAlone() {
        // The file is never written, so nothing can be decoded, and the test expects no toast at
        // all.
        File none = new File(context.getFilesDir(), "none.jpg");
        receive(none);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void thePhotoIsStampedWithTheDayItIsTaken() throws IOException {
        File file = photo(400, 100);
        receive(file);

        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Today's date in the default locale, in the form dd/MM/yyyy. The fixed day below is only
        // a contrast that no stamp made today should match.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        long toToday = difference(saved, drawn(400, 100, today));
        long toFixedDay = difference(saved, drawn(400, 100, "27/08/2017"));
        // Today's reference must be more than three times closer, which leaves room for JPEG noise
        // but fails if the stamp shows another date. The message prints both sums.
        assertTrue(toToday + " against " + toFixedDay, toToday * 3 < toFixedDay);
    }

    @Test
    public void aPortraitPhotoIsSavedUpright() throws IOException {
        File file = photo(120, 80);
        ExifInterface exif = new ExifInterface(file.getPath());
        // A 120x80 image tagged ROTATE_90 is meant to be shown 80 wide and 120 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        receive(file);

        // the rewrite carries no orientation tag, so the pixels themselves stand upright
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Turning the image a quarter swaps its sides, so 120x80 becomes 80x120.
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
    }
}
