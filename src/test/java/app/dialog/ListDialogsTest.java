/*
 * Drives the font size dialog and the titled selection dialog through their row click listeners
 * and confirm button, recording every callback result in one list. A font size row reports at once
 * and closes the dialog. With its confirm flag set, the selection dialog holds a tapped row until
 * confirm is pressed. Confirm with no matching preselected item closes the dialog without a
 * report.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jalratra.valnezo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rows inflate a hidden layout id (NPFog), so each test clicks a row through its own click
 * listener, as the adapter wires it, without laying the list out.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> results = new ArrayList<>();

    @Test
    public void fontSizeRowHandsItsSizeBackAndCloses() {
        // JUnit makes a new instance of the class for every test, so results starts empty in each
        // one.
        FontSizeDialog dialog = new FontSizeDialog(activity, 14, size -> { results.add(size); return Unit.INSTANCE; });
        dialog.show();

        // A null view is passed because the listener is not taken from a laid-out row. The test
        // expects the listener for position 9 to report 12.
        new FontSizeItemClickListener(dialog, 9).onClick(null);

        assertEquals(List.of(12), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectionWithConfirmReportsTheTappedRowOnlyOnConfirm() {
        TitledSelectionDialog dialog = new TitledSelectionDialog(activity, R.string.font_size, List.of("Small", "Large"), "Small", true,
                (index, item) -> { results.add(index + " " + item); return Unit.INSTANCE; });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);

        new TitledSelectionItemClickListener((TitledSelectionDialog.SelectionAdapter) list.getAdapter(), dialog, 1).onClick(null);
        // While the confirm flag is true, tapping a row alone reports nothing.
        assertEquals(List.of(), results);
        dialog.findViewById(R.id.confirmButton).performClick();

        assertEquals(List.of("1 Large"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithNoRowChosenClosesWithoutReporting() {
        // The preselected item Medium is not in the list, so no row starts out chosen.
        TitledSelectionDialog dialog = new TitledSelectionDialog(activity, R.string.font_size, List.of("Small", "Large"), "Medium", true,
                (index, item) -> { results.add(index + " " + item); return Unit.INSTANCE; });
        dialog.show();

        dialog.findViewById(R.id.confirmButton).performClick();

        assertEquals(List.of(), results);
        assertFalse(dialog.isShowing());
    }
}
