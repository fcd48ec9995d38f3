/*
 * Tests ImageStamper and ImageSaver with native graphics and the ShadowFileOs shadow. The shadow
 * lets ExifInterface work on the descriptor it gets from the content resolver. The first test
 * stamps a red 40x40 logo onto a grey JPEG, saves it through MediaStore, and checks pixels inside
 * and outside the logo plus the saved name and folder. The second gives ImageSaver a file that
 * cannot be decoded and checks that nothing is saved and the source file is left in place.
 */
package valnezo.save

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import com.jalratra.valnezo.pojo.ImageStamp
import com.jalratra.valnezo.pojo.SaveImageStatus
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileOs::class])
class ImageStamperTest {
    @Test
    fun stampsTheLogoIntoTheJpegAndSavesItToTheCameraFolder() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        // These quality 95 JPEG bytes are what gets stamped. Their decoded copy is the baseline
        // the saved pixels are compared with.
        val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // a logo at the top left corner
        val stamper = ImageStamper(app, listOf(ImageStamp(4, logo, true, 5, "40x40", 100, 0, 0, 0, false)), false, null)

        stamper.stampBytes(jpeg, false)
        // saveWithLocation saves what stampBytes produced, so the two calls must come in this
        // order. The location passed is null.
        val status = stamper.saveWithLocation(null)

        // Any status other than Success makes the cast throw, which fails the test.
        val uri = (status as SaveImageStatus.Success).imageUri!!
        val plain = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        val saved = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // The point (5, 5) lies inside the 40x40 corner logo, where the saved pixel must read
        // strongly red and barely green. The same point in the plain grey photo has red below 160.
        assertTrue(Color.red(saved.getPixel(5, 5)) > 200 && Color.green(saved.getPixel(5, 5)) < 60)
        assertTrue(Color.red(plain.getPixel(5, 5)) < 160)
        // The point (150, 100) lies outside the logo. Its red must stay within 3 of the original
        // despite the second JPEG encode.
        assertEquals(Color.red(plain.getPixel(150, 100)).toFloat(), Color.red(saved.getPixel(150, 100)).toFloat(), 3f)
        val columns = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
        app.contentResolver.query(uri, columns, null, null, null)!!.use { c ->
            assertTrue(c.moveToFirst())
            // The name must be IMG_, then 8 digits, an underscore, 6 digits and .jpg. The
            // assertion message prints the actual name.
            assertTrue(c.getString(0), c.getString(0).matches(Regex("IMG_\\d{8}_\\d{6}\\.jpg")))
            assertEquals("DCIM/Camera", c.getString(1))
        }
    }

    @Test
    fun aScannedPageWhoseStampedCopyFailsIsKept() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // a page the decoder can't read, so no stamped copy can be saved
        val page = java.io.File(app.cacheDir, "page.jpg").apply { writeText("not a picture") }

        // The list holds one file URI pointing at the text file.
        val saved = ImageSaver.saveStampedImages(listOf(android.net.Uri.fromFile(page)))

        assertTrue(saved.isEmpty())
        assertTrue(page.exists())
    }
}
