/*
 * Opens the language dialog through LanguageHelper, taps the row at position 3 and expects the
 * application locales to become gu. Calling applyLocaleAt(0) afterwards must clear the application
 * locales, which hands the locale back to the system.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TitledSelectionItemClickListener
import app.dialog.TitledSelectionDialog
import com.jalratra.valnezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguageHelperTest {

    // Rows inflate a hidden layout id (NPFog), so the row is tapped through its own listener.
    @Test
    fun pickedLanguageBecomesTheAppLocaleAndTheFirstEntryFollowsTheSystem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        LanguageHelper.showLanguageDialog(activity, false, "English")
        // getLatestDialog returns the dialog shown most recently, here the one showLanguageDialog
        // opened.
        val dialog = ShadowDialog.getLatestDialog() as TitledSelectionDialog
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        TitledSelectionItemClickListener(list.adapter as TitledSelectionDialog.SelectionAdapter, dialog, 3).onClick(null)

        assertEquals("gu", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // currentLocale must follow the tap as well as the AppCompat setting.
        assertEquals("gu", LanguageHelper.currentLocale.language)

        LanguageHelper.applyLocaleAt(0)
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
    }
}
