/*
 * Loads every image and video row from the MediaStore files table on the IO dispatcher and
 * publishes the results through LiveData. It publishes a flat list, a day-grouped grid with header
 * items, and a set of buckets. A ContentObserver on the external image and video URIs reruns the
 * whole load whenever media changes, until onCleared unregisters it. Navigation, fragment and
 * selection-mode events are one-shot messages sent over channels and read as flows. The user's
 * selection is kept in a plain list that callers mutate directly.
 */
package app.gallery

import android.app.Application
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.collection.ArraySet
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ErrorLogger
import app.util.FilesUriProvider
import app.util.LanguageHelper
import app.util.MediaSaver
import com.jalratra.valnezo.imagegallery.GalleryFragmentEvent
import com.jalratra.valnezo.imagegallery.GalleryNavigation
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.ImageBucket
import com.jalratra.valnezo.pojo.ImageGridHeader
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageGalleryViewModel(applicationContext: Application) : AndroidViewModel(applicationContext) {

    private val application: Application = applicationContext
    private val imagesLiveData: MutableLiveData<List<Image>> = MutableLiveData<List<Image>>()
    private val gridItemsLiveData: MutableLiveData<List<GalleryGridItem>> = MutableLiveData<List<GalleryGridItem>>()
    private val bucketsLiveData: MutableLiveData<ArraySet<ImageBucket>> = MutableLiveData<ArraySet<ImageBucket>>()
    /**
     * These channels use the default rendezvous capacity, so each send suspends until a collector
     * takes the event, and receiveAsFlow hands each event to a single collector.
     */
    private val activityEventChannel: Channel<GalleryNavigation> = Channel<GalleryNavigation>()
    private val fragmentEventChannel: Channel<GalleryFragmentEvent> = Channel<GalleryFragmentEvent>()
    private val selectionModeChannel : Channel<Boolean> = Channel<Boolean>()
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Assigned in init only after the first refreshImages call has been launched, then registered
     * right away.
     */
    private val contentObserver: ContentObserver

    val imagesData: LiveData<List<Image>> get() = imagesLiveData
    val gridItemsData: LiveData<List<GalleryGridItem>> get() = gridItemsLiveData
    val bucketsData: LiveData<ArraySet<ImageBucket>> get() = bucketsLiveData
    val loadingData: LiveData<Boolean> get() = loadingLiveData
    val activityEventFlow: Flow<GalleryNavigation> = this.activityEventChannel.receiveAsFlow()
    val fragmentEventFlow: Flow<GalleryFragmentEvent> = this.fragmentEventChannel.receiveAsFlow()
    val selectionModeFlow : Flow<Boolean> = this.selectionModeChannel.receiveAsFlow()
    /**
     * isListMode compares this against 2.
     */
    var viewMode: Int = 2

    val selectedImages = ArrayList<Image>()

    var currentImageId: Long = 0L

    val isListMode: Boolean get() = this.viewMode == 2
    /**
     * Selection UI shows when something is selected, or in any mode other than 2 regardless of
     * selection.
     */
    val shouldShowSelection: Boolean get() = hasSelectedImages || !isListMode
    val hasSelectedImages: Boolean get() = selectedImages.isNotEmpty()

    /**
     * A location of exactly 0.0, 0.0 counts as missing, so the callback from
     * MediaSaver.readExifLocation fills it from the file's EXIF data, but only when the image has
     * a uri. The image is added to selectedImages whether or not a location is found.
     */
    fun addImage(image: Image) {
        if (image.latitude == 0.0 && image.longitude == 0.0) {
            image.uri?.let {
                MediaSaver.readExifLocation(this.application, it) { latitude, longitude ->
                    image.latitude = latitude
                    image.longitude = longitude
                }
            }
        }
        selectedImages.add(image)
    }

    init {
        refreshImages()
        // The Handler on the main looper makes onChange, and so each refresh launch, run on the
        // main thread.
        contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                refreshImages()
            }
        }
        registerObservers()
    }

    /**
     * Walks images in the order given, newest first from loadImages, and inserts an
     * ImageGridHeader before the first image of each new day.
     */
    private suspend fun groupByDate(images: List<Image>) {
        withContext(Dispatchers.IO) {
            val list: ArrayList<GalleryGridItem> = ArrayList()
            var previousDateString: String? = null
            // A set, so every bucket is listed once
            val buckets = ArraySet<ImageBucket>()
            // A new formatter is built for each call because SimpleDateFormat is not thread-safe.
            // Its pattern drops the time of day, so images at 09:00 and 18:00 on the same day
            // format alike and share one header.
            val dateFormat = SimpleDateFormat("EEE, MMM dd, yyyy", LanguageHelper.currentLocale)
            // One Date is reused and reset for each image so no new object is created per row.
            val date = Date()
            for (image in images) {
                date.time = image.time
                try {
                    val dateString: String = dateFormat.format(date)
                    if (previousDateString == null || previousDateString != dateString) {
                        try {
                            list.add(ImageGridHeader(image.time))
                            previousDateString = dateString
                        } catch (e: OutOfMemoryError) {
                            previousDateString = dateString
                            ErrorLogger.INSTANCE.logOutOfMemoryError(e, true)
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    ErrorLogger.INSTANCE.logOutOfMemoryError(e, true)
                }
                buckets.add(ImageBucket(image.bucketId, image.bucketName, image.uri))
                // The image is appended even when its header could not be formatted or added.
                list.add(image)
            }
            // postValue is used because this block runs on the IO dispatcher and not on the main
            // thread.
            gridItemsLiveData.postValue(list)
            bucketsLiveData.postValue(buckets)
        }
    }

    /**
     * Returns whatever rows were read before any error, so a failure part-way gives a partial
     * list, and a null or failing query gives an empty one.
     */
    private suspend fun loadImages(): List<Image> {
        return withContext(Dispatchers.IO) {
            val images = ArrayList<Image>()
            try {
                val projection = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )
                val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
                // Restricts the files table to image and video rows and leaves out other media
                // types.
                val selection =
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} " +
                            "OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
                val uri = FilesUriProvider.INSTANCE.getFilesContentUri()
                val cursor = application.contentResolver.query(
                    uri, projection, selection, null, sortOrder
                )

                cursor?.use {
                    // The count check and moveToFirst keep the do-while from reading an empty
                    // cursor.
                    if (it.count > 0 && it.moveToFirst()) {
                        do {
                            val id = it.getLong(it.getColumnIndex(projection[0]))
                            val displayName = it.getString(it.getColumnIndex(projection[1]))
                            // DATE_ADDED is stored in seconds, and Date needs milliseconds, so
                            // 1,700,000,000 becomes 1,700,000,000,000.
                            val dateAdded = it.getLong(it.getColumnIndex(projection[2])) * 1000
                            val mediaType = it.getInt(it.getColumnIndex(projection[3]))
                            val bucketId = it.getLong(it.getColumnIndex(projection[4]))
                            val bucketDisplayName = it.getString(it.getColumnIndex(projection[5]))
                            // The item uri is the files uri with the row id appended as a path
                            // segment.
                            val contentUri: Uri? = Uri.withAppendedPath(uri, id.toString())
                            val image = Image(
                                id = id,
                                bucketId = bucketId,
                                name = displayName,
                                bucketName = bucketDisplayName,
                                uri = contentUri,
                                time = dateAdded,
                                isVideo = (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                            )
                            images.add(image)
                        } while (it.moveToNext())
                    }
                }
            } catch (e: OutOfMemoryError) {
                ErrorLogger.INSTANCE.logOutOfMemoryError(e, true)
            } catch (th: Exception) {
                ErrorLogger.INSTANCE.logThrowable(th, true)
            }
            images
        }
    }


    /**
     * Each call starts its own coroutine, so changes that arrive close together can lead to
     * several loads running at once.
     */
    fun refreshImages() {
        this.viewModelScope.launch {
            loadingLiveData.postValue(true)
            val imagesList: List<Image> = loadImages()
            // Assigning value directly works here because viewModelScope runs on the main
            // dispatcher and withContext has returned to it. The grid and bucket data follow
            // later, from groupByDate.
            imagesLiveData.value = imagesList
            groupByDate(imagesList)
            loadingLiveData.postValue(false)
        }
    }

    /**
     * The returned Job stays active until a collector receives the event or viewModelScope is
     * cancelled.
     */
    fun sendGalleryActivityEvent(galleryActivityEvent: GalleryNavigation): Job {
        return viewModelScope.launch {
            activityEventChannel.send(galleryActivityEvent)
        }
    }

    fun sendGalleryFragmentEvent(galleryFragmentEvent: GalleryFragmentEvent): Job {
        return viewModelScope.launch {
            fragmentEventChannel.send(galleryFragmentEvent)
        }
    }

    /**
     * Both registrations share one observer with descendant notifications on, so a change under
     * either URI triggers a full reload.
     */
    fun registerObservers() {
        this.application.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            this.contentObserver
        )
        this.application.contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            this.contentObserver
        )
    }

    fun enableSelectionMode() : Job {
        return viewModelScope.launch {
            selectionModeChannel.send(true)
        }
    }

    fun unregisterObservers() {
        this.application.contentResolver.unregisterContentObserver(this.contentObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the content resolver from calling into a cleared ViewModel.
        unregisterObservers()
    }
}
