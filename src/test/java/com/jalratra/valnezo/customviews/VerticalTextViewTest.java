/*
 * Renders a VerticalTextView set to vertical into a white bitmap and checks which side its ink
 * lands on. The mean x of all dark pixels, those with red below 128, must fall in the left half.
 */
package com.jalratra.valnezo.customviews;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalTextViewTest {
    @Test
    public void verticalTextWithTopGravityTurnsClockwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalTextView view = new VerticalTextView(activity, null);
        view.setTextSize(40f);
        view.setTextColor(Color.BLACK);
        // an underscore sits at the bottom of the line: turned clockwise, that is the left side
        view.setText("____");
        view.setIsVertical(true);
        // UNSPECIFIED passed as a whole spec sets no size limit, so the view measures to its own
        // text.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));

        long sumX = 0, count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) { sumX += x; count++; }
            }
        }
        // Guards the division below, since with no ink count would be zero.
        assertTrue(count > 0);
        // Both sides use integer division: for a view 100 wide, an average x of 49 passes and 50
        // fails.
        assertTrue("ink centre " + (sumX / count) + " of " + bitmap.getWidth(), sumX / count < bitmap.getWidth() / 2);
    }
}
