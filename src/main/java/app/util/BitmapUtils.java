/*
 * Decodes, scales, rotates, mirrors and Base64-converts Android bitmaps as stateless helpers
 * reached through the shared INSTANCE. loadScaledBitmap is the main path: it reads the image
 * bounds, picks a sample size through calculateInSampleSize, and decodes the pixels. It then draws
 * them scaled into a bitmap of the fitted size, turns that bitmap by the EXIF orientation, and
 * returns a JPEG round-trip copy. Several methods catch OutOfMemoryError and hand back null, an
 * empty string or the untouched input instead of throwing.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import kotlin.io.CloseableKt;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    public static final BitmapUtils INSTANCE = new BitmapUtils();

    private BitmapUtils() {}

    /**
     * Starts from the smaller of the rounded height and width ratios, so one side stays near the
     * requested size. The loop then raises the factor until the sampled pixel count is at most
     * twice the requested area. Example: 4000x3000 asked down to 1000x750 gives ratios 4 and 4.
     * Then 12,000,000 / 16 = 750,000 is within the 1,500,000 cap, so the result is 4.
     */
    private final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.min(
                    Math.round((float) height / reqHeight),
                    Math.round((float) width / reqWidth)
            );
        }

        // Adjust sample size if still using too much memory
        float totalPixels = width * height;
        // The product is computed in int and only then widened to float.
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * A null or empty string returns null without decoding. The sampled decode is done by
     * MediaSaver. An OutOfMemoryError is logged and also ends in null.
     */
    public final Bitmap decodeBase64Bitmap(String encodedString) {
        try {
            if (encodedString != null && encodedString.length() > 0) {
                byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
                return MediaSaver.INSTANCE.decodeByteArraySampled(decodedBytes, false);
            }
        }
        catch (OutOfMemoryError oomError) {
            ErrorLogger.INSTANCE.logOutOfMemoryError(oomError,true);
        }
        return null;
    }

    public final String encodeBitmapToBase64(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // DEFAULT flags insert line breaks in the output, and decodeBase64Bitmap decodes with
            // the same flags.
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        catch (OutOfMemoryError oomError) {
            ErrorLogger.INSTANCE.logOutOfMemoryError(oomError,true);
        }
        return "";
    }

    /**
     * The rotation is applied first and the horizontal mirror after it. On success the input is
     * recycled and must not be used again. On failure the input comes back unrecycled.
     */
    public final Bitmap rotateAndFlip(Bitmap bitmap,int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        matrix.postScale(-1f, 1f);

        try {
            Bitmap flipped = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
            );
            bitmap.recycle(); // free original memory
            return flipped;
        } catch (OutOfMemoryError | RuntimeException e) {
            return bitmap; // fallback to original
        }
    }

    /**
     * Decodes twice: bounds first, then pixels from a freshly opened stream. The result fits the
     * target while keeping the aspect ratio, and images already inside the target keep their size.
     * Returns null when the URI yields no stream or its pixels cannot be decoded.
     */
    public final Bitmap loadScaledBitmap(Context context, Uri uri, float targetWidth, float targetHeight) throws FileNotFoundException {
        // Only decode bounds
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With this flag the first decode only fills outWidth and outHeight and allocates no
        // pixels.
        bounds.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        if (boundsStream != null) {
            try {
                BitmapFactory.decodeStream(boundsStream, null, bounds);
            }
            catch (Throwable e) {
                // Closes the stream while keeping the original error, then rethrows it unchanged.
                CloseableKt.closeFinally(boundsStream, e);
                throw e;
            }
            CloseableKt.closeFinally(boundsStream, null);
        }

        // Open new stream for actual decode
        InputStream stream = context.getContentResolver().openInputStream(uri);
        // The bounds pass has read part of the first stream, so the pixels come from a fresh one.
        if (stream != null) {
            Bitmap result = null;
            try {
                int originalWidth = bounds.outWidth;
                int originalHeight = bounds.outHeight;
                float imageRatio = originalWidth / (float) originalHeight;
                float targetRatio = targetWidth / targetHeight;
                int finalWidth = originalWidth;
                int finalHeight = originalHeight;

                // Only images larger than the target on some side are resized, and the side that
                // overflows more sets the scale. Example: 4000x3000 into 1000x1000 gives an image
                // ratio of 1.33, which is above 1. The height becomes 1000 / 4000 * 3000 = 750 and
                // the width becomes 1000.
                if (originalHeight > targetHeight || originalWidth > targetWidth) {
                    if (imageRatio < targetRatio) {
                        finalWidth = (int) (targetHeight / originalHeight * originalWidth);
                        finalHeight = (int) targetHeight;
                    }
                    else if (imageRatio > targetRatio) {
                        finalHeight = (int) (targetWidth / originalWidth * originalHeight);
                        finalWidth = (int) targetWidth;
                    }
                    else {
                        finalWidth = (int) targetWidth;
                        finalHeight = (int) targetHeight;
                    }
                }

                // The sample size is worked out against the fitted size, not the raw target. For
                // 4000x3000 fitted to 1000x750 this decodes at a factor of 4, giving 1000x750.
                bounds.inSampleSize = calculateInSampleSize(bounds, finalWidth, finalHeight);
                bounds.inJustDecodeBounds = false;
                // Gives the decoder a 16 KB scratch buffer for the decode.
                bounds.inTempStorage = new byte[1024 * 16];

                Bitmap decoded = null;
                // An OutOfMemoryError leaves decoded null, and the method then returns null.
                try { decoded = BitmapFactory.decodeStream(stream, null, bounds); }
                catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                // Resize
                Bitmap scaledBitmap = null;
                try {
                    scaledBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
                }
                catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                if (scaledBitmap != null && decoded != null) {
                    // After a real decode, outWidth and outHeight hold the decoded, sampled size.
                    // These ratios therefore stretch the decoded pixels onto the final size.
                    // Example: 2000x1500 decoded into a 1000x750 target gives ratios of 0.5.
                    float ratioX = finalWidth / (float)  bounds.outWidth;
                    float ratioY = finalHeight / (float) bounds.outHeight;
                    float middleX = finalWidth / 2.0f;
                    float middleY = finalHeight / 2.0f;
                    Matrix scaleMatrix = new Matrix();
                    scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.setMatrix(scaleMatrix);
                    if (decoded != null) {
                        // The bitmap is placed centred on the middle point, and the scale is
                        // pivoted on that same point, so it ends up filling the canvas exactly.
                        canvas.drawBitmap(
                                decoded,
                                middleX - decoded.getWidth() / 2,
                                middleY - decoded.getHeight() / 2,
                                new Paint(Paint.FILTER_BITMAP_FLAG)
                        );
                    }

                    // Rotate according to EXIF, read from a third stream: the decode consumed the second
                    try (InputStream exifStream = context.getContentResolver().openInputStream(uri)) {
                        ExifInterface exif = new ExifInterface(exifStream);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        Matrix matrix = new Matrix();
                        // Flip and transpose orientations and missing tags leave the matrix as
                        // identity, so the bitmap keeps its drawn orientation.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180: matrix.postRotate(180); break;
                            case ExifInterface.ORIENTATION_ROTATE_90: matrix.postRotate(90); break;
                            case ExifInterface.ORIENTATION_ROTATE_270: matrix.postRotate(270); break;
                        }
                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    }
                    catch (IOException e) {
                        // If the EXIF read fails, the unrotated scaled bitmap carries on to the
                        // encode step.
                        e.printStackTrace();
                    }

                    // A JPEG encode at quality 90 followed by a decode returns a new bitmap with
                    // no alpha channel.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (scaledBitmap != null) scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    byte[] imageData = out.toByteArray();
                    result = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                }
            }
            catch (Throwable e) {
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            CloseableKt.closeFinally(stream, null);
            return result;
        }

        // Reached when the resolver gives no second stream.
        return null;
    }

    /**
     * Fits the input inside maxWidth x maxHeight and keeps its aspect ratio, which also enlarges
     * small images. Example: 2000x1000 into 500x500 has a bitmap ratio of 2 against 1, so the
     * height becomes 500 / 2 = 250 and the result is 500x250. A null input or a non-positive bound
     * returns the input as it is.
     */
    public final Bitmap scaleToFit(Bitmap input, int maxWidth, int maxHeight) {
        Bitmap result = input;
        if (maxHeight > 0 && maxWidth > 0 && result != null) {
            int width = result.getWidth();
            int height = result.getHeight();
            float ratioBitmap = (float) width / height;
            float ratioMax = (float) maxWidth / maxHeight;
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;

            if (ratioMax > ratioBitmap) {
                finalWidth = (int) (maxHeight * ratioBitmap);
            }
            else {
                finalHeight = (int) (maxWidth / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(result, finalWidth, finalHeight, true);
        }
        return result;
    }

    /**
     * On success the input is recycled unless the same object came back. An OutOfMemoryError or
     * RuntimeException returns the input still usable.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap,int degrees) {
        try {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
            );
            // An immutable input turned by 0 comes back as the same object, which must stay usable.
            if (rotated != bitmap) bitmap.recycle();
            return rotated;
        }
        catch (OutOfMemoryError|RuntimeException e) {
            return bitmap;
        }
    }

    /**
     * Keeps the input's width and height, so turns other than multiples of 180 clip the corners.
     * Areas the rotated image does not cover stay transparent. The input is not recycled, and
     * allocation errors are not caught here.
     */
    public final Bitmap rotateBitmapAroundCenter(Bitmap bitmap, int degrees) {
        float cx = bitmap.getWidth() / 2f;
        float cy = bitmap.getHeight() / 2f;

        Bitmap rotated = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(rotated);
        canvas.save();

        if (degrees != 0) {
            canvas.rotate(degrees, cx, cy);
        }

        canvas.drawBitmap(bitmap, 0f, 0f, null);
        canvas.restore();

        return rotated;
    }
}
