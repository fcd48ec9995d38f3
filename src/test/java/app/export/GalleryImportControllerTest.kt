/*
 * Tests importing picked images into the MediaStore, exporting images to a PDF, and copying to a
 * gallery that refuses the insert. The import test turns off both stamp preferences and starts the
 * picker through the controller. It answers with two file URIs and polls until both rows are in
 * the store and both source files are deleted. The other two tests call PdfExporter and MediaSaver
 * directly on JPEG pages written to the cache directory.
 */
package app.export

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import app.settings.ValneZoPreferences
import app.util.MediaSaver
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryImportControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes two white 80 by 100 JPEGs named page1 and page2 into the cache directory and returns
     * their files. Each call rewrites the files, so every test gets pages that exist.
     */
    private fun pages() = (1..2).map { i ->
        File(app.cacheDir, "page$i.jpg").apply {
            outputStream().use {
                Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
    }

    /**
     * Counts the rows in the external images table; the non-null assertion fails the test if the
     * query returns no cursor.
     */
    private fun galleryCount() =
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    @Test
    fun pagesPickedInTheScannerWithoutStampGoIntoTheGallery() {
        runBlocking {
            ValneZoPreferences().saveShowAddStampOnDocumentConfirmation(false)
            ValneZoPreferences().saveAddStampOnScannedImages(false)
        }
        val pages = pages()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = host.get()
        val importer = GalleryImportController(activity, activity) {}
        host.start().resume()

        importer.requestGalleryAccess()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, scan.intent.action)
        // The picked result carries both pages as ClipData items, not as a single data URI.
        val picked = ClipData.newRawUri("", Uri.fromFile(pages[0])).apply { addItem(ClipData.Item(Uri.fromFile(pages[1]))) }
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })

        // Polls up to 1500 times with 10 ms sleeps and stops early once the store holds two images
        // and neither source file remains.
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (galleryCount() == 2 && pages.none { it.exists() }) break
            Thread.sleep(10)
        }
        assertEquals(2, galleryCount())
        assertFalse(pages[0].exists() || pages[1].exists())
    }

    @Test
    fun theExportedPdfHasOnePagePerImage() {
        val path = PdfExporter.exportToPdf(app, ArrayList(pages().map { Uri.fromFile(it) }))

        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text
        // without decoding errors.
        val text = File(path!!).readText(Charsets.ISO_8859_1)
        assertTrue(path.contains("Documents/Camera"))
        // The header, a page count of 2 and the end-of-file marker show one page per image.
        assertTrue(text.startsWith("%PDF") && text.contains("/Count 2") && text.endsWith("%%EOF\n"))
    }

    /** A media store that takes no new rows. */
    class NoInsertProvider : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aPageTheGalleryCannotTakeIsKept() {
        // Registering the provider under the MediaStore authority sends this test's inserts to it.
        org.robolectric.Robolectric.setupContentProvider(NoInsertProvider::class.java, MediaStore.AUTHORITY)
        val page = pages()[0]

        val copied = runBlocking { MediaSaver.copyImageToGallery(app, Uri.fromFile(page), true) }

        // The copy yields null, and the source page stays on disk.
        assertEquals(null, copied)
        assertTrue(page.exists())
    }
}
