/*
 * Builds a checkbox dialog with a visible checkbox and two button callbacks, then shows it twice
 * on one Robolectric activity. Each time, the checkbox is set before a button is pressed, so the
 * recorded strings show which callback ran and which checkbox state it received. The first press
 * also shows that a button closes the dialog before it is shown again.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.jalratra.valnezo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckboxDialogTest {

    @Test
    public void eachButtonHandsTheCheckboxStateToItsOwnCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The lambdas return Unit.INSTANCE because, when called from Java, the Kotlin callbacks
        // must return Unit.
        Dialog dialog = CheckboxDialog.Builder.Companion.withMessage("Delete 2 photos?")
                .setCheckboxVisible(true)
                .setPositiveClick(checked -> { calls.add("delete " + checked); return Unit.INSTANCE; })
                .setNegativeClick(checked -> { calls.add("keep " + checked); return Unit.INSTANCE; })
                .create(activity);

        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        dialog.findViewById(R.id.tvNegative).performClick();
        assertFalse(dialog.isShowing());

        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(false);
        dialog.findViewById(R.id.tvPositive).performClick();

        assertEquals(List.of("keep true", "delete false"), calls);
    }
}
