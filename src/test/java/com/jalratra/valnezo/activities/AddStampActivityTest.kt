/*
 * Drives AddStampActivity on a real photo. openPhoto writes stamp settings, inserts a gray 400 by
 * 300 JPEG into Robolectric's MediaStore and opens the activity on it through the companion's
 * createIntent. One test saves and checks that a second MediaStore row holds a copy carrying the
 * red logo. The other picks a date and time and reads the result back from ValneZoViewModel. Both
 * wait with idleUntil, which fails the test if its condition is still false after 15 seconds.
 */
package com.jalratra.valnezo.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks.AddStampCallback
import app.settings.SettingsStore
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.Stamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import valnezo.save.ShadowFileOs
import valnezo.viewmodel.ValneZoViewModel

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileOs::class])
class AddStampActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    // Text stamps stop at a hidden id when drawn, so only the logo is on.
    private fun openPhoto(): AddStampActivity {
        runBlocking {
            val settings = SettingsStore(app)
            settings.setStampEnabled(1, false)
            settings.setStampEnabled(4, true)
            // This red is the colour the save test later looks for in the copy.
            settings.saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
            // The date test expects its picked value in this pattern, as 2021-05-09 14:30.
            settings.saveDateFormat("yyyy-MM-dd HH:mm")
        }
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg") }
        // The row must exist before its stream is opened, and its id becomes the Image's id.
        val uri = app.contentResolver.insert(images, values)!!
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        app.contentResolver.openOutputStream(uri)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val image = Image(ContentUris.parseId(uri), "photo.jpg", uri, 86_400_000L, false)
        val companion: AddStampActivity.Companion = AddStampActivity.Companion
        val intent = companion.createIntent(app, image)
        val activity = Robolectric.buildActivity(AddStampActivity::class.java, intent).setup().get()
        // stampLayout1 turning visible is taken as the sign that the photo and stamps have loaded.
        idleUntil { activity.findViewById<View>(R.id.stampLayout1).visibility == View.VISIBLE }
        return activity
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a timeout fails here instead of returning.
        assertTrue(done())
    }

    @Test
    fun confirmedSaveWritesAStampedCopyAndReturnsOk() {
        val activity = openPhoto()

        shadowOf(activity).clickMenuItem(R.id.add_stamp_save)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // The interstitial's AdManager reads a hidden id; the ad's close continues the save.
        assertThrows(Resources.NotFoundException::class.java) { prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        // Invokes the ad-closed callback directly, which carries on the save that the positive
        // button began.
        AddStampCallback(activity).onAdClosed()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Sorted by _ID descending, the first row is the newest insert, the stamped copy. Two rows
        // means the original plus exactly one copy.
        app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID), null, null, "${MediaStore.MediaColumns._ID} DESC")!!.use { c ->
            assertEquals(2, c.count)
            c.moveToFirst()
            val copy = app.contentResolver.openInputStream(ContentUris.withAppendedId(images, c.getLong(0)))!!
                .use { BitmapFactory.decodeStream(it) }
            val pixels = IntArray(copy.width * copy.height).also { copy.getPixels(it, 0, copy.width, 0, 0, copy.width, copy.height) }
            // The gray photo is 136 in every channel, so only logo pixels pass red above 200 with
            // green below 60.
            assertTrue(pixels.any { Color.red(it) > 200 && Color.green(it) < 60 })
        }
    }

    @Test
    fun aDatePickedForTheTimeStampIsTheOneTheViewModelHolds() {
        val activity = openPhoto()

        activity.findViewById<View>(R.id.textFour).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2021, 4, 9) }
            .getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Lets the date callback post the time picker before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(14, 30) }
            .getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()

        val stamps = ViewModelProvider(activity)[ValneZoViewModel::class.java].stampsLiveData
        // The disabled type-1 stamp is still in the list. The lambda throws, rather than returning
        // false, if the value is null or has no type-1 entry.
        idleUntil { (stamps.value!!.first { it.stampType == 1 } as Stamp).text == "2021-05-09 14:30" }
    }
}
