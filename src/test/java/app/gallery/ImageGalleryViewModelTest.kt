/*
 * Seeds the Robolectric MediaStore with three JPEGs in two albums and reads the gallery view
 * model's LiveData. One test expects the grid newest first, with a header before each day and one
 * album entry per bucket. The other deletes an image through MediaSaver and expects a reload to
 * drop it. LiveData values are polled because they may arrive after the view model is built.
 */
package app.gallery

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.util.MediaSaver
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.ImageGridHeader
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageGalleryViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Seconds in one day, matching DATE_ADDED, which MediaStore keeps in seconds.
     */
    private val day = 86_400L

    /** Puts a JPEG into MediaStore as the system would list it (media type, album, date in s). */
    private fun putImage(name: String, dateAdded: Long, bucketId: Long, bucket: String): Uri {
        val resolver = app.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/$bucket")
        })!!
        resolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The listing columns are set in a separate update after the image bytes are written.
        resolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
            put(MediaStore.MediaColumns.BUCKET_ID, bucketId)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
        }, null, null)
        return uri
    }

    /**
     * Idles the main looper up to 1500 times with 10 ms sleeps and returns the first non-null
     * value that passes until. With the default until any value will do, and if no value passes it
     * throws.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (until(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /**
     * a and b are added 60 seconds apart on the same day but in different buckets, and c is two
     * days later in the Camera bucket. The expected grid therefore has two headers.
     */
    private fun threeImages() {
        putImage("a.jpg", 1_700_000_000L, 1L, "Camera")
        putImage("b.jpg", 1_700_000_000L + 60, 2L, "Holiday")
        putImage("c.jpg", 1_700_000_000L + 2 * day, 1L, "Camera")
    }

    @Test
    fun listsTheImagesNewestFirstUnderOneHeaderPerDayAndOneAlbumPerBucket() {
        threeImages()
        val viewModel = ImageGalleryViewModel(app)

        val items = viewModel.gridItemsData.await()
        assertEquals(listOf("header", "c.jpg", "header", "b.jpg", "a.jpg"),
            items.map { if (it is ImageGridHeader) "header" else (it as Image).name })
        // Header dates are in milliseconds, so the expected value is the seconds of c.jpg times
        // 1000.
        assertEquals((1_700_000_000L + 2 * day) * 1000, (items[0] as ImageGridHeader).dateAdded)
        assertEquals(listOf("Camera", "Holiday"), viewModel.bucketsData.await().map { it.name!! }.sorted())
    }

    @Test
    fun aDeletedImageIsGoneAfterTheReload() {
        threeImages()
        val viewModel = ImageGalleryViewModel(app)
        val chosen = viewModel.imagesData.await().first { it.name == "b.jpg" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()

        var deleted: List<Image>? = null
        activity.lifecycleScope.launch { deleted = MediaSaver.deleteImages(activity, listOf(chosen)) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(chosen), deleted)
        viewModel.refreshImages()
        // The until check waits for the refreshed list of two, because the old list of three may
        // still be the current value.
        assertEquals(listOf("c.jpg", "a.jpg"), viewModel.imagesData.await { it.size == 2 }.map { it.name })
    }
}
