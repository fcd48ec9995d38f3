/*
 * Receives a broadcast carrying a photo's content URI, stamps today's date onto that photo and
 * writes the result back over the same file. onReceive resolves the URI to a file path through the
 * media content provider, drawText decodes the file and draws on a mutable copy, and saveFile
 * bakes the file's EXIF rotation into the pixels and re-encodes it as JPEG at quality 90. saveFile
 * reads the orientation from the original file before it opens the file for writing, because that
 * write replaces the old contents. A photo that cannot be decoded ends the work with nothing
 * written and no toast.
 */
package com.jalratra.valnezo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraEventListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // intent.getData() is taken as the photo's content URI; the path it resolves to is both
        // the decode source and the write target.
        String imagePath = getRealPathFromURI(intent.getData(),context);

        Bitmap bitmap = drawText(imagePath);
        // A null bitmap means the path could not be decoded, so nothing is written and no toast is
        // shown.
        if (bitmap == null) {
            return;
        }

        saveFile(context,bitmap,imagePath);

        Toast.makeText(context,"photo capture",Toast.LENGTH_LONG).show();
    }

    /**
     * Queries the DATA column for the URI and returns the first row's file path. Any exception,
     * such as a null cursor, a missing column or an empty result, falls back to the URI's own path
     * component.
     */
    public String getRealPathFromURI(Uri contentUri, Context context) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null)) {
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            return contentUri.getPath();
        }
    }

    /**
     * Returns a mutable copy of the decoded image with today's date, as dd/MM/yyyy in the device
     * locale, drawn at its top-left corner, or null when the file cannot be decoded.
     */
    private Bitmap drawText(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }

        Bitmap.Config config = bitmap.getConfig();

        // getConfig can return null for some decoded images, and copy needs a concrete config, so
        // ARGB_8888 is used in that case.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        // A Canvas can only draw into a mutable bitmap, hence the copy with isMutable set to true.
        Bitmap newBitmap = bitmap.copy(config, true);

        Canvas canvas = new Canvas(newBitmap);


        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLUE);
        textPaint.setTextSize(50);
        textPaint.setStyle(Paint.Style.FILL);
        // Black shadow with radius 10, offset 10 px right and 10 px down, behind the blue 50 px
        // text.
        textPaint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
        Rect bounds = new Rect();

        String text = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // drawText takes the baseline as y, so using the bounds height as y puts the text's top at
        // the image's top edge; a glyph box 36 px tall puts the baseline at y=36.
        canvas.drawText(text, 0, bounds.height(), textPaint);

        System.gc();

        return newBitmap;
    }

    /**
     * Overwrites filePath with the bitmap as a quality 90 JPEG, first rotating it by the angle
     * that the file's EXIF orientation tag gives. An IOException while reading EXIF leaves the
     * bitmap unrotated, but it is still saved.
     */
    private void saveFile(Context context, Bitmap bitmap, String filePath) {
        Matrix matrix = new Matrix();
        try {
            ExifInterface exif = new ExifInterface(filePath);
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing orientation tag counts as normal orientation, which gives no rotation.
            int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
            int rotationAngle = exifToDegrees(orientation);
            if (rotationAngle != 0) {
                matrix.postRotate(rotationAngle);
                // The rewrite keeps no EXIF, so the rotation goes into the pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            File file = new File(filePath);

            // Opening this stream truncates the original file, so the EXIF data read above no
            // longer exists on disk after this point.
            FileOutputStream fos = new FileOutputStream(file);

            // The whole JPEG is encoded into memory first and then written to the file in a single
            // call.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);

            fos.write(stream.toByteArray());
            stream.flush();
            stream.close();

            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns an ARGB_8888 copy of src with green "Hello World" text sized at 4.629% of the image
     * height, about 185 px for an image 4000 px tall. The text starts at the horizontal middle
     * with its baseline 100 px down.
     */
    private Bitmap addText(Bitmap src) {
        // Set the text color, size, style, etc
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        paint.setTextSize(result.getHeight() * 0.04629f);

        canvas.drawText("Hello World", result.getWidth() / 2, 100, paint);
        return result;
    }


    /**
     * Reads the media store ORIENTATION column, in degrees, for photoUri and returns it, or
     * returns -1 unless exactly one row matches.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        try (Cursor cursor = context.getContentResolver().query(photoUri,
                new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null)) {

        if (cursor.getCount() != 1) {
            return -1;
        }

        cursor.moveToFirst();
        return cursor.getInt(0);
        }
    }

    /**
     * Maps only the three pure-rotation EXIF values to degrees. Normal, flipped and transposed
     * orientations all give 0, so those images are saved without rotation.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
