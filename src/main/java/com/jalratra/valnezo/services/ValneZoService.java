/*
 * Started service that draws today's date, as dd/MM/yyyy in white 100 px text, at the top-left of
 * the image named by the ImagePath extra. It overwrites that file as a quality 90 JPEG and then
 * stops itself, so each start stamps one image and nothing stays running.
 */
package com.jalratra.valnezo.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ValneZoService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        addStamp(intent.getStringExtra("ImagePath"), Color.WHITE, 100);

        stopSelf();

        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        addStamp(intent.getStringExtra("ImagePath"), Color.WHITE, 100);

        stopSelf();

        // Not super's: it would call onStart, which stamps the image a second time.
        return START_NOT_STICKY;
    }

    /** Stamps the image at path and writes it back there; an unreadable image is left alone. */
    private void addStamp(String path, int color, float textSize) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        // The decoded bitmap is immutable, so a blank bitmap with the same size and config is
        // created and the source is drawn onto it to get a canvas that can be drawn on.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // textSize also serves as the baseline y, so the text sits just inside the top edge; with
        // 100 the baseline is 100 px down.
        canvas.drawText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), 0, textSize, paint);
        // Try-with-resources closes the stream even when compress throws; opening the stream
        // truncates the original file before anything is written.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
