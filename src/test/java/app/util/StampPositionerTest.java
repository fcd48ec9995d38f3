/*
 * Checks where StampPositioner puts a 200 by 100 stamp on a 1000 by 800 bitmap for each position
 * code, with and without spacing. place builds the Stamp through stampAt and calls
 * createStampPosition with a 500 by 400 preview, which custom positions are scaled from. assertAt
 * compares both coordinates within 0.01. The last test passes a map of per-position Dimensions
 * through two placements.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalratra.valnezo.pojo.Dimension;
import com.jalratra.valnezo.pojo.Stamp;
import com.jalratra.valnezo.pojo.StampPosition;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StampPositionerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StampPositioner positioner = StampPositioner.INSTANCE;
    private final Dimension bitmap = new Dimension(0, 0, 1000, 800);

    private static Stamp stampAt(int position, int spacingX, int spacingY) {
        return new Stamp(1, "12:00", null, true, false, "OpenSans-Regular.ttf", 20f, 0xFFFFFFFF,
                position, 0, 100, 0, 0, spacingX, spacingY, 0, false);
    }

    private StampPosition place(int position, int spacingX, int spacingY) {
        return positioner.createStampPosition(context, stampAt(position, spacingX, spacingY), bitmap,
                200, 100, spacingX, spacingY, 0, 1f, new Dimension(0, 0, 500, 400));
    }

    private static void assertAt(float x, float y, StampPosition p) {
        assertEquals(x, p.getXPosition(), 0.01f);
        assertEquals(y, p.getYPosition(), 0.01f);
    }

    @Test
    public void cornersEdgesAndCentre() {
        // Position 0 puts the stamp at 1000-200, 800-100, so its far corner meets the bitmap's.
        // Positions 1 and 4 centre it across at (1000-200)/2 = 400, and 6 also centres it down at
        // (800-100)/2 = 350.
        assertAt(800, 700, place(0, 0, 0));
        assertAt(400, 700, place(1, 0, 0));
        assertAt(0, 700, place(2, 0, 0));
        assertAt(800, 0, place(3, 0, 0));
        assertAt(400, 0, place(4, 0, 0));
        assertAt(0, 0, place(5, 0, 0));
        assertAt(400, 350, place(6, 0, 0));
    }

    @Test
    public void spacingMovesAwayFromTheAnchoredEdges() {
        // Spacing is given in dp and converted with DisplayUtils, so the expected offset matches
        // at any test density.
        float d = DisplayUtils.INSTANCE.dpToPx(context, 10);
        assertAt(800 - d, 700 - d, place(0, 10, 10));
        assertAt(d, d, place(5, 10, 10));
    }

    @Test
    public void customPositionMapsFromThePreviewAndStaysInside() {
        // Position 7 scales the preview point by bitmap over preview, 1000/500 = 2 and 800/400 =
        // 2, so (250, 200) becomes (500, 400).
        assertAt(500, 400, place(7, 250, 200));
        float pad = DisplayUtils.INSTANCE.dpToPx(context, 7);
        // (490, 390) would scale to (980, 780), past the edge for a 200 by 100 stamp. It is held
        // at the far limits 800 and 700, less a 7 dp pad.
        assertAt(800 - pad, 700 - pad, place(7, 490, 390));
    }

    @Test
    public void secondStampInACornerGoesAboveTheFirst() {
        HashMap<Integer, Dimension> map = new HashMap<>();
        Stamp stamp = stampAt(0, 0, 0);
        StampPosition first = positioner.createStampPosition(context, stamp,
                positioner.getOrCreateDimension(0, map, bitmap), 200, 100, 0, 0, 0, 1f, bitmap);
        // Records the first stamp's space in the map entry for position 0, so the next
        // getOrCreateDimension returns an area that ends above it.
        positioner.applyHorizontalDimension(context, stamp, first, map, bitmap, 1f, 0);
        StampPosition second = positioner.createStampPosition(context, stamp,
                positioner.getOrCreateDimension(0, map, bitmap), 200, 50, 0, 0, 0, 1f, bitmap);
        // 700 - 50: the 50-tall second stamp sits directly on the first, whose top is at 700.
        assertAt(800, 650, second);
        // The map keeps its own Dimension, and the bitmap Dimension passed in stays 800 tall.
        assertEquals(800, bitmap.getHeight(), 0f);
    }
}
