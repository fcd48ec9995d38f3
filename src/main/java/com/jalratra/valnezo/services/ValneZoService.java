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

public class ValneZoService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        addStamp(BitmapFactory.decodeFile(intent.getStringExtra("ImagePath")), Color.WHITE, 100);

        stopSelf();

        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        addStamp(BitmapFactory.decodeFile(intent.getStringExtra("ImagePath")), Color.WHITE, 100);

        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }

    private void addStamp(Bitmap bmp, int c, float textSize) {
        Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(c);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        canvas.drawText("26/08/2017", 0, 0, paint);
    }
}
