/*
 * Runs MainActivity end to end from the launcher. logoStampOnPreview enables only a red logo and
 * starts a 320 by 470 back-camera preview in the ViewModel. takePicture feeds a gray JPEG through
 * MainActivityCaptureHandler as a captured picture. The tests then follow the save status, toasts,
 * dialogs and started intents, calling MainActivity's static ad-closed and click entry points
 * directly. Settings written through ValneZoPreferences persist across start() calls, which the
 * facing test relies on.
 */
package com.jalratra.valnezo.activities

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.camera.CameraFacing
import app.settings.SettingsStore
import app.settings.ValneZoPreferences
import com.jalratra.valnezo.R
import com.jalratra.valnezo.StartApp
import com.jalratra.valnezo.imagegallery.ImageGalleryActivity
import com.jalratra.valnezo.pojo.Dimension
import com.jalratra.valnezo.pojo.SaveImageStatus
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import valnezo.save.ShadowFileOs
import valnezo.viewmodel.ValneZoViewModel

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileOs::class])
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = ValneZoPreferences(app)

    /**
     * The cast throws ClassCastException if the launcher chain ends on another screen.
     */
    private fun start() = StartApp.launch() as MainActivity

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // Each pass runs only the tasks due now on the paused looper, and the 10 ms sleep gives
        // background coroutines time to post more.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Searches the view tree depth-first and is true when any TextView's text equals text exactly.
     */
    private fun shows(view: View, text: String): Boolean = (view is TextView && view.text.toString() == text) ||
        (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    /** What the camera would do once open: only a red logo stamp, on the measured preview. */
    private fun logoStampOnPreview(a: MainActivity): ValneZoViewModel {
        runBlocking {
            SettingsStore(app).apply {
                setStampEnabled(1, false)
                setStampEnabled(4, true)
                saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
            }
        }
        val vm = ViewModelProvider(a)[ValneZoViewModel::class.java]
        vm.startPreview(0L, Dimension(0f, 0f, 320f, 470f), CameraFacing.BACK)
        // Waiting here ensures the stamps exist before a picture is taken.
        idleUntil { vm.stampsLiveData.value != null }
        return vm
    }

    private fun takePicture(a: MainActivity) {
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 95, it)
        }.toByteArray()
        // Reflection reaches the declared constructors and makes them accessible, building a
        // result whose data is the JPEG bytes.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = jpeg
        val result = PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java)
            .apply { isAccessible = true }.newInstance(stub)
        MainActivity.MainActivityCaptureHandler(a).onPictureTaken(result)
    }

    @Test
    fun aPictureIsStampedSavedThenOpenedAndShared() {
        val a = start()
        val vm = logoStampOnPreview(a)
        takePicture(a)
        // The save status stays null until the save ends, and the cast below fails if it ended in
        // anything but Success.
        idleUntil { vm.saveStatusLiveData.value != null }

        val uri = (vm.saveStatusLiveData.value as SaveImageStatus.Success).imageUri!!
        assertEquals(a.getString(R.string.camera_photo_saved), ShadowToast.getTextOfLatestToast())
        val saved = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // Sampling every second pixel in each direction still lands inside a solid red logo, and
        // the gray 136 background never passes the red test.
        assertTrue((0 until saved.width step 2).any { x ->
            (0 until saved.height step 2).any { y -> saved.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) < 60 } }
        })
        // Each call starts one activity, and nextStartedActivity removes it, so the next read sees
        // the share start rather than the view start.
        MainActivity.onViewImageAdClosed(a)
        assertEquals(uri, shadowOf(a).nextStartedActivity.data)
        MainActivity.onShareAdClosed(a)
        // The started intent carries the actual share in EXTRA_INTENT, as a chooser does, with the
        // saved uri as its only stream.
        val share = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(uri), share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun withReviewOnAPhotoIsKeptOnlyWhenSaved() {
        runBlocking { prefs.saveReviewPhoto(true) }
        val a = start()
        val vm = logoStampOnPreview(a)
        takePicture(a)
        // With review on, the picture waits in a dialog. Delete must dismiss it, show the deleted
        // toast and leave the save status null.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reviewDelete).performClick()
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(a.getString(R.string.camera_photo_deleted), ShadowToast.getTextOfLatestToast())
        assertNull(vm.saveStatusLiveData.value)

        takePicture(a)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reviewSave).performClick()
        // The second shot, saved from the same dialog, ends as Success.
        idleUntil { vm.saveStatusLiveData.value is SaveImageStatus.Success }
    }

    @Test
    fun theTimerCountsDownAndATapCancelsIt() {
        runBlocking { prefs.saveCameraTimer(3) }
        val a = start()
        MainActivity.onCaptureAdClosed(a)
        // Only tasks due now run, and the paused clock does not advance, so the count still shows
        // the full 3.
        shadowOf(Looper.getMainLooper()).idle()
        val count = a.findViewById<TextView>(R.id.textView5)
        assertEquals("3", count.text.toString())
        // A tap on the count must hide it, which is how the cancel is observed.
        count.performClick()
        assertEquals(View.GONE, count.visibility)
    }

    @Test
    fun facingFlashAndTimerAreSavedAndComeBack() {
        var a = start()
        a.findViewById<View>(R.id.icon3).performClick()
        a.findViewById<RadioButton>(R.id.radioButton2).performClick()
        a.findViewById<RadioButton>(R.id.radioButton7).performClick()
        assertEquals(Flash.ON, a.findViewById<CameraView>(R.id.cameraView).flash)
        // The stored values expected after the three clicks are facing 1, flash 1 and timer 5. The
        // writes are asynchronous, hence the wait.
        idleUntil { runBlocking { listOf(prefs.getCameraFacing(), prefs.getFlashStatus(), prefs.getCameraTimer()) } == listOf(1, 1, 5) }

        // A second launch reads those preferences back: front facing and both radio buttons
        // checked.
        a = start()
        assertEquals(Facing.FRONT, a.findViewById<CameraView>(R.id.cameraView).facing)
        assertTrue(a.findViewById<RadioButton>(R.id.radioButton2).isChecked && a.findViewById<RadioButton>(R.id.radioButton7).isChecked)
    }

    @Test
    fun stampsOnThePreviewAskForATapAndATapEditsTheTime() {
        val a = start()
        logoStampOnPreview(a)
        // The hint appears once stamps are drawn on the preview.
        idleUntil { shows(a.window.decorView, a.getString(R.string.camera_edit_stamp_hint)) }
        // Even with a null view, the stamp click opens the date picker.
        MainActivity.onStampClick(a, null)
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
    }

    @Test
    fun afterTheirAdsTheGalleryAndTheStampSettingsOpen() {
        val a = start()
        MainActivity.onGalleryAdClosed(a)
        // nextStartedActivity pops each intent, so each assertion checks only the start made by
        // the call just before it.
        assertEquals(ImageGalleryActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        MainActivity.onSettingsAdClosed(a)
        assertEquals(StampSettingsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun whenStampsNeedALocationTheFixReachesTheLocationText() {
        // Permission, an enabled GPS provider and a last-known fix stamped with the current time
        // give the activity a location at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() })
        val a = start()
        MainActivity.onLocationNeededChanged(a, true)
        // Done when the stored location text holds the latitude of that fix.
        idleUntil { runBlocking { SettingsStore(app).loadLocationText().latitude } == 48.85 }
    }
}
