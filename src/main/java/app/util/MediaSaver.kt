/*
 * Writes captured media into device storage and reads it back. JPEG bitmaps and MP4 videos go
 * either into a writable document tree chosen by the caller or into the shared DCIM/Camera
 * collection, and copies of images and PDFs are made from files resolved from content URIs. For
 * the shared collection, Android Q and later first insert a MediaStore row and then stream bytes
 * into it, while older releases write an absolute file path and then register it. Images get their
 * EXIF location, orientation and capture time after the pixels are written, through a read-write
 * descriptor on the final URI. The decode helpers share one heap-based rule for choosing a sample
 * size, and ensureCameraDirectory creates the public camera folder as a side effect every time it
 * is called.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import androidx.exifinterface.media.ExifInterface
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.SavedFile
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state; each call builds its own names, rows and streams.
 */
object MediaSaver {

    /**
     * Relative path under shared storage, used as RELATIVE_PATH for new MediaStore rows on Q and
     * later; the absolute equivalent comes from ensureCameraDirectory.
     */
    private val dcimCameraPath: String = Environment.DIRECTORY_DCIM + File.separator + "Camera"
    /**
     * Only exposed through getDocumentsCameraPath; newPdfFilePath builds the matching absolute
     * folder itself.
     */
    private val documentsCameraPath: String = Environment.DIRECTORY_DOCUMENTS + File.separator + "Camera"

    /**
     * True only when the query returns a cursor with at least one row; a null cursor counts as
     * missing, and the cursor is closed either way.
     */
    fun fileExists(context: Context, uri: Uri): Boolean {
        val cursor = context.contentResolver.query(uri, null, null, null, null) ?: return false
        return cursor.use { c -> c.moveToFirst() }
    }

    /**
     * Sets whichever tags have values and then rewrites the file once with saveAttributes, so the
     * ExifInterface must be backed by a writable, seekable source. Any exception is printed and
     * swallowed, leaving the image without the new tags rather than failing the save.
     */
    private fun writeExifTags(
        exif: ExifInterface,
        orientation: Int?,
        geoLocation: LocationText?,
        timeStamp: Long?
    ) {
        try {
            // A location is skipped when either coordinate is exactly zero, which also covers the
            // (0.0, 0.0) that readExifLocation reports for a missing location.
            if (geoLocation != null && geoLocation.latitude != 0.0 && geoLocation.longitude != 0.0) {
                // The rational strings carry only magnitudes; the hemisphere comes from the sign
                // through the matching REF tag, for example latitude -33.25 gives
                // "33/1,15/1,0/1000" with ref "S".
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toGpsRational(geoLocation.latitude))
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, if (geoLocation.latitude < 0) "S" else "N")
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toGpsRational(geoLocation.longitude))
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, if (geoLocation.longitude < 0) "W" else "E")
            }

            orientation?.let {
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, degreesToExifOrientation(it).toString())
            }

            timeStamp?.let {
                // EXIF date layout with Locale.US so digits stay ASCII; the epoch millis are
                // rendered in the device's default time zone.
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date(it)))
            }

            exif.saveAttributes()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun writeExifToDescriptor(
        fileDescriptor: FileDescriptor,
        orientation: Int?,
        geoLocation: LocationText?,
        timeStamp: Long?
    ) {
        // Construction happens outside the try in writeExifTags, so a descriptor that cannot be
        // parsed throws to the caller.
        val exif = ExifInterface(fileDescriptor)
        writeExifTags(exif, orientation, geoLocation, timeStamp)
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream. Only the input file is closed
     * here; the caller owns and must close the output stream.
     */
    @Throws(FileNotFoundException::class)
    private fun copyFileToStream(stream: OutputStream, file: File) {
        FileInputStream(file).use { inputStream ->
            val buffer = ByteArray(1024)
            var count: Int
            while ((inputStream.read(buffer).also { count = it }) > 0) {
                stream.write(buffer, 0, count)
            }
        }
    }

    /**
     * Builds the MediaStore row for a new image. On Q and later the location comes from
     * RELATIVE_PATH and path is ignored; on older releases path must be the absolute file the
     * caller has already written. Orientation is stored only when non-null.
     */
    private fun insertImageEntry(context: Context, path: String, orientation: Int?, format: String, name: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, format)
            orientation?.let { put(MediaStore.Images.ImageColumns.ORIENTATION, it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, dcimCameraPath)
            } else {
                @Suppress("DEPRECATION")
                put(MediaStore.Images.ImageColumns.DATA, path)
            }
        }

        // Returns null if the provider declines the insert; callers treat a null URI as nothing to
        // write into.
        return try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: IllegalArgumentException) {
            // Some devices reject the default volume; retry on the primary external volume
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.contentResolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values)
            } else {
                throw e
            }
        }
    }

    /**
     * Same row layout as insertImageEntry without orientation, inserted into the video collection
     * and with no retry on another volume, so an IllegalArgumentException propagates.
     */
    private fun insertVideoEntry(application: Application, path: String, format: String, name: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, format)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, dcimCameraPath)
            } else {
                @Suppress("DEPRECATION")
                put(MediaStore.Images.ImageColumns.DATA, path)
            }
        }
        return application.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Only exact 90, 180 and 270 are rotations; any other value, including 0, 360 or negatives,
     * maps to ORIENTATION_NORMAL.
     */
    private fun degreesToExifOrientation(degrees: Int): Int = when (degrees) {
        90 -> ExifInterface.ORIENTATION_ROTATE_90
        180 -> ExifInterface.ORIENTATION_ROTATE_180
        270 -> ExifInterface.ORIENTATION_ROTATE_270
        else -> ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Inverse of degreesToExifOrientation for the plain rotations; every other code reads as 0
     * degrees.
     */
    private fun exifOrientationToDegrees(exifOrientation: Int): Int = when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    // Formats a coordinate as an EXIF rational "degrees/1,minutes/1,seconds/1000" string
    private fun toGpsRational(coordinate: Double): String {
        // Works on the magnitude and truncates at each step, e.g. 7.515625 gives 7 degrees, then
        // 0.515625*60 = 30.9375 so 30 minutes, then 0.9375*60000 = 56250, producing
        // "7/1,30/1,56250/1000".
        var coord = if (coordinate > 0) coordinate else -coordinate
        var result = ""

        var degrees = coord.toInt()
        result += "$degrees/1,"

        coord = (coord - degrees) * 60
        var minutes = coord.toInt()
        result += "$minutes/1,"

        // Multiplying by 60000 instead of 60 keeps three decimal places of seconds in an integer
        // numerator over 1000.
        coord = (coord - minutes) * 60000
        val seconds = coord.toInt()
        result += "$seconds/1000"

        return result
    }

    /**
     * Copies the file behind uri to a new PDF path under the public Documents/Camera folder, on
     * the IO dispatcher. Returns silently when FilePathResolver cannot map the URI to a File.
     */
    suspend fun exportDocument(context: Context, uri: Uri, deleteOriginalFile: Boolean) = withContext(Dispatchers.IO) {
        val filePath = newPdfFilePath()
        val file = FilePathResolver.INSTANCE.getFile(context, uri) ?: return@withContext
        FileInputStream(file).use { input ->
            FileOutputStream(filePath).use { outputStream ->
                val buffer = ByteArray(1024)
                var count: Int
                while ((input.read(buffer).also { count = it }) > 0) {
                    outputStream.write(buffer, 0, count)
                }
            }
            // Deletion runs after the output stream is closed but while the input is still open; a
            // failed delete is ignored.
            if (deleteOriginalFile) {
                file.delete()
            }
        }
    }

    /**
     * Returns a SavedFile holding whether compress succeeded, the URI written (null if none could
     * be created) and the folder reported as the destination.
     */
    suspend fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        orientation: Int?,
        geoLocation: LocationText?,
        timeStamp: Long?,
        folderPath: String,
        quality: Int
    ): SavedFile = withContext(Dispatchers.IO) {
        var result = false
        var savedGalleryFolder = ""
        var uri: Uri? = null

        // The name comes from the current wall clock at one-second resolution, not from timeStamp,
        // which only feeds the EXIF capture date.
        val timeStampValue = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "IMG_$timeStampValue.jpg"
        // ensureCameraDirectory creates DCIM/Camera on disk when missing, even if the bitmap ends
        // up in a document tree.
        val path = "${ensureCameraDirectory()}${File.separator}$fileName"

        // folderPath is treated as a document-tree URI string; an empty value or the camera
        // directory's absolute path selects the shared collection instead.
        if (folderPath.isNotEmpty() && folderPath != ensureCameraDirectory()) {
            val documentFolder = DocumentFile.fromTreeUri(context, Uri.parse(folderPath))
            documentFolder?.let {
                // savedGalleryFolder is only set when createFile actually produced a URI, so a
                // failed create falls through to the shared collection below.
                if (it.canWrite() && it.exists()) {
                    val documentFile = it.createFile("image/jpeg", fileName)
                    uri = documentFile?.uri
                    if (uri != null) savedGalleryFolder = folderPath
                }
            }
        }

        // A non-null uri here can only come from the document tree, so it is written through a
        // descriptor rather than a MediaStore insert.
        if (uri != null) {
            context.contentResolver.openFileDescriptor(uri, "rw")?.use { pfd ->
                FileOutputStream(pfd.fileDescriptor).use { out ->
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                }
            }
        } else {
            // Before Q the JPEG is written straight to the absolute path first and registered
            // afterwards, so the DATA column points at a file that already holds the pixels.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val file = File(path)
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    ErrorLogger.INSTANCE.logThrowable(e, true)
                }
                FileOutputStream(file).use { out ->
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                }
                uri = insertImageEntry(context, file.absolutePath, orientation, "image/jpeg", fileName)
            } else {
                // On Q and later the row is inserted first and the bytes are streamed into its
                // URI; if the insert returns null nothing is written and result stays false.
                uri = insertImageEntry(context, path, orientation, "image/jpeg", fileName)
                uri?.let {
                    // The new MediaStore entry may not be writable yet; retry once after a short wait
                    val outputStream: OutputStream? = try {
                        context.contentResolver.openOutputStream(it)
                    } catch (e: FileNotFoundException) {
                        delay(200)
                        context.contentResolver.openOutputStream(it)
                    }
                    outputStream?.use { out ->
                        result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                    }
                }
            }
            // Set on every shared-collection path regardless of outcome, so callers must check
            // result and uri to know a file exists.
            savedGalleryFolder = ensureCameraDirectory()
        }

        // EXIF is added after compress because Bitmap.compress writes no metadata; reopening in
        // "rw" lets ExifInterface rewrite the finished JPEG in place. Skipped when no URI was
        // obtained.
        uri?.let { savedUri ->
            context.contentResolver.openFileDescriptor(savedUri, "rw")?.use { pfd ->
                writeExifToDescriptor(pfd.fileDescriptor, orientation, geoLocation, timeStamp)
            }
        }

        return@withContext SavedFile(result, uri, savedGalleryFolder)
    }

    /**
     * Copies srcFile into a new MP4 and reports the outcome like saveBitmap. result starts true
     * and becomes false only when a needed URI, stream or descriptor is null; exceptions from
     * copying propagate.
     */
    suspend fun saveVideo(application: Application, srcFile: File, folderPath: String, orientation: Int?): SavedFile =
        withContext(Dispatchers.IO) {
            var result = true
            var uri: Uri? = null
            var savedGalleryFolder = ""

            val timeStampValue = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "Video_ $timeStampValue.mp4"
            val path = "${ensureCameraDirectory()}${File.separator}$fileName"

            // savedGalleryFolder is set to folderPath whenever the tree exists and is writable,
            // whether or not createFile returns a URI.
            if (folderPath.isNotEmpty() && folderPath != ensureCameraDirectory()) {
                val documentFolder = DocumentFile.fromTreeUri(application, Uri.parse(folderPath))
                documentFolder?.let {
                    if (it.canWrite() && it.exists()) {
                        val documentFile = it.createFile("video/mp4", fileName)
                        uri = documentFile?.uri
                        savedGalleryFolder = folderPath
                    }
                }
            }

            // Reached when no tree was given or createFile returned null.
            if (uri == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = insertVideoEntry(application, path, "video/mp4", fileName)
                    // Either a null row URI or a null output stream marks the save as failed.
                    uri?.let {
                        application.contentResolver.openOutputStream(it)?.use { outStream ->
                            copyFileToStream(outStream, srcFile)
                        } ?: run { result = false }
                    } ?: run { result = false }
                } else {
                    // Before Q the video is copied to the absolute path and then registered; the
                    // insert result is not checked, so result stays true.
                    val destFile = File(path)
                    FileOutputStream(destFile).use { outStream ->
                        copyFileToStream(outStream, srcFile)
                    }
                    uri = insertVideoEntry(application, path, "video/mp4", fileName)
                }
                savedGalleryFolder = ensureCameraDirectory()
            } else {
                // Document-tree file, written through a "rw" descriptor; a null descriptor marks
                // failure.
                application.contentResolver.openFileDescriptor(uri, "rw")?.use { pfd ->
                    FileOutputStream(pfd.fileDescriptor).use { out ->
                        copyFileToStream(out, srcFile)
                    }
                } ?: run { result = false }
            }

            return@withContext SavedFile(result, uri, savedGalleryFolder)
        }

    /**
     * Copies the image behind uri into DCIM/Camera under a fresh IMG_ name and returns its
     * MediaStore URI, or null when the source cannot be resolved to a File or no row was created.
     * The source is copied as raw bytes, so its EXIF travels with it and no orientation is stored
     * in the row.
     */
    suspend fun copyImageToGallery(context: Context, uri: Uri, deleteOriginal: Boolean): Uri? =
        withContext(Dispatchers.IO) {
            val timeStampValue = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "IMG_$timeStampValue.jpg"
            val path = "${ensureCameraDirectory()}${File.separator}$fileName"
            var copiedUri: Uri? = null

            val file = FilePathResolver.INSTANCE.getFile(context, uri) ?: return@withContext null

            return@withContext FileInputStream(file).use { inputStream ->
                val outputStream: OutputStream?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later the row comes first and its stream receives the bytes; a null
                    // row leaves outputStream null, so nothing is copied and the original is kept.
                    copiedUri = insertImageEntry(context, path, null, "image/jpeg", fileName)
                    outputStream = copiedUri?.let { context.contentResolver.openOutputStream(it) }
                } else {
                    // Before Q the target file is created and opened before the row is inserted,
                    // so the row is registered while the file is still empty and filled
                    // afterwards.
                    val destFile = File(path)
                    try {
                        destFile.createNewFile()
                    } catch (e: IOException) {
                        ErrorLogger.INSTANCE.logThrowable(e, true)
                    }
                    outputStream = FileOutputStream(destFile)
                    copiedUri = insertImageEntry(context, destFile.absolutePath, null, "image/jpeg", fileName)
                }

                outputStream?.use { out ->
                    val buffer = ByteArray(1024)
                    var count: Int
                    while ((inputStream.read(buffer).also { count = it }) > 0) {
                        out.write(buffer, 0, count)
                    }
                }

                // The original is deleted only after the output stream has been closed, and only
                // when there was one to copy into.
                if (deleteOriginal && outputStream != null) {
                    file.delete()
                }

                return@use copiedUri
            }
        }

    /**
     * Decodes an encoded image held in memory at a sample size chosen so an estimate of four bytes
     * per pixel fits in half the heap still free. Returns null when BitmapFactory cannot decode
     * the bytes.
     */
    fun decodeByteArraySampled(source: ByteArray, isOriginal: Boolean): Bitmap? {
        val options = BitmapFactory.Options()
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(source, 0, source.size, options)

        val runtime = Runtime.getRuntime()
        // Integer division by 0x100000 turns bytes into whole mebibytes, so availMem is the heap
        // headroom the runtime can still grow into.
        val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 0x100000L
        val maxHeapSizeInMB = runtime.maxMemory() / 0x100000L
        val availMem = maxHeapSizeInMB - usedMemInMB

        var scale = 1
        val width = options.outWidth
        val height = options.outHeight
        // For example, 4000x3000 gives 48,000,000 bytes, i.e. 45 MB; with availMem 60 the
        // threshold is 30, so scale becomes 2 and allocMB 22, ending the loop with inSampleSize 2.
        var allocByteCount: Long = (width * height * 4).toLong()
        var allocMB = allocByteCount / 0x100000L
        // allocMB is divided by each successive scale in turn, so after reaching scale k it has
        // been divided by 2*3*...*k. When the bounds pass yields no size, allocMB is 0 and scale
        // stays 1.
        while (allocMB > availMem / 2) {
            scale++
            allocMB /= scale
        }

        // When no downscaling is needed, isOriginal still halves each dimension with sample size
        // 2; otherwise the computed scale wins.
        options.inSampleSize = if (scale > 1) scale else (if (isOriginal) 2 else 1)
        options.inMutable = true
        options.inJustDecodeBounds = false

        // One retry after OutOfMemoryError with the sample size raised by one; a second
        // OutOfMemoryError propagates.
        return try {
            BitmapFactory.decodeByteArray(source, 0, source.size, options)
        } catch (ex: OutOfMemoryError) {
            options.inSampleSize = scale + 1
            BitmapFactory.decodeByteArray(source, 0, source.size, options)
        }
    }

    /**
     * Same sizing rule as decodeByteArraySampled, reading bounds and pixels from the file's
     * absolute path; there is no isOriginal floor, so small images decode at full size.
     */
    fun decodeFileSampled(file: File): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)

        val runtime = Runtime.getRuntime()
        val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 0x100000L
        val maxHeapSizeInMB = runtime.maxMemory() / 0x100000L
        val availMem = maxHeapSizeInMB - usedMemInMB

        var scale = 1
        val width = options.outWidth
        val height = options.outHeight
        var allocByteCount: Long = (width * height * 4).toLong()
        var allocMB = allocByteCount / 0x100000L
        while (allocMB > availMem / 2) {
            scale++
            allocMB /= scale
        }

        options.inSampleSize = scale
        options.inMutable = true
        options.inJustDecodeBounds = false

        return try {
            BitmapFactory.decodeFile(file.absolutePath, options)
        } catch (ex: OutOfMemoryError) {
            options.inSampleSize = scale + 1
            BitmapFactory.decodeFile(file.absolutePath, options)
        }
    }

    /**
     * Same sizing rule for an app resource; the !! turns a null decode into a
     * NullPointerException, so resourceId must name a decodable bitmap.
     */
    fun decodeResourceSampled(context: Context, resourceId: Int): Bitmap {
        val resources = context.resources
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resourceId, options)

        val runtime = Runtime.getRuntime()
        val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 0x100000L
        val maxHeapSizeInMB = runtime.maxMemory() / 0x100000L
        val availMem = maxHeapSizeInMB - usedMemInMB

        var scale = 1
        val width = options.outWidth
        val height = options.outHeight
        var allocByteCount: Long = (width * height * 4).toLong()
        var allocMB = allocByteCount / 0x100000L
        while (allocMB > availMem / 2) {
            scale++
            allocMB /= scale
        }

        options.inSampleSize = scale
        options.inMutable = true
        options.inJustDecodeBounds = false

        return try {
            BitmapFactory.decodeResource(resources, resourceId, options)!!
        } catch (ex: OutOfMemoryError) {
            options.inSampleSize = scale + 1
            BitmapFactory.decodeResource(resources, resourceId, options)!!
        }
    }

    /**
     * Opens the content URI twice, once for the bounds pass and once for the real decode, since
     * decodeStream consumes the stream. Returns null when the second open returns null.
     */
    fun decodeUriSampled(context: Context, filePath: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // If this open returns null, the sizing below sees no dimensions and the decode runs at
        // scale 1.
        context.contentResolver.openInputStream(filePath)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        return context.contentResolver.openInputStream(filePath)?.use { inputStream ->
            val runtime = Runtime.getRuntime()
            val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 0x100000L
            val maxHeapSizeInMB = runtime.maxMemory() / 0x100000L
            val availMem = maxHeapSizeInMB - usedMemInMB

            var scale = 1
            val width = options.outWidth
            val height = options.outHeight
            var allocByteCount: Long = (width * height * 4).toLong()
            var allocMB = allocByteCount / 0x100000L
            while (allocMB > availMem / 2) {
                scale++
                allocMB /= scale
            }

            options.inSampleSize = scale
            options.inMutable = true
            options.inJustDecodeBounds = false

            try {
                BitmapFactory.decodeStream(inputStream, null, options)
            } catch (ex: OutOfMemoryError) {
                options.inSampleSize = scale + 1
                // The failed decode consumed the stream, so the retry reads a fresh one.
                context.contentResolver.openInputStream(filePath)?.use { BitmapFactory.decodeStream(it, null, options) }
            }
        }
    }

    /**
     * True only when exactly one row was deleted; zero rows or more than one count as failure.
     * Exceptions from the provider are not caught here.
     */
    fun deleteUri(context: Context, deleteUri: Uri): Boolean {
        return (context.contentResolver.delete(deleteUri, null, null)) == 1
    }

    /**
     * Only a RuntimeException is logged and turned into false; File.delete itself reports an
     * ordinary failure as false.
     */
    fun deleteFile(file: File): Boolean {
        return try {
            file.delete()
        } catch (ex: RuntimeException) {
            ErrorLogger.INSTANCE.logThrowable(ex, true)
            false
        }
    }

    /**
     * Deletes each image's MediaStore row, choosing the video or image collection by isVideo and
     * appending image.id, and returns only those whose delete reported one row. A null list yields
     * an empty result. Runs on the Main dispatcher, so the provider calls happen on the main
     * thread.
     */
    suspend fun deleteImages(activity: Activity, imageList: List<Image>?): List<Image> =
        withContext(Dispatchers.Main) {
            val resultList = mutableListOf<Image>()
            imageList?.forEach { image ->
                val uriContent = if (image.isVideo) {
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, image.id)
                } else {
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.id)
                }
                if (deleteUri(activity, uriContent)) {
                    resultList.add(image)
                }
            }
            return@withContext resultList
        }

    /**
     * Returns the rotation in degrees from the stream's EXIF orientation tag, falling back to 0
     * for a missing or unparsable tag, a null stream, a read failure or a missing file.
     */
    fun readExifRotation(context: Context, filePath: Uri): Int {
        try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(filePath)
            return if (inputStream != null) {
                inputStream.use { stream ->
                    try {
                        val exifInterface = ExifInterface(stream)
                        val exifOrientationValue = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)
                        // Text that is not an integer becomes the default 0, which falls to the
                        // else branch of exifOrientationToDegrees.
                        val orientation = exifOrientationValue?.let { NumberParser.parseIntOrDefault(it, 0) } ?: 0
                        exifOrientationToDegrees(orientation)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        0
                    }
                }
            } else 0
        } catch (e: FileNotFoundException) {
            ErrorLogger.INSTANCE.logThrowable(e, false)
            return 0
        }
    }

    fun getDocumentsCameraPath(): String = documentsCameraPath

    /**
     * Returns the absolute DCIM/Camera path on primary external storage, creating DCIM and Camera
     * when missing; mkdirs results are ignored, so the path is returned even if creation failed.
     */
    fun ensureCameraDirectory(): String {
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (!dcimDir.exists()) {
            dcimDir.mkdirs()
        }
        val cameraDir = File(dcimDir.absolutePath + File.separator + "Camera")
        if (!cameraDir.exists()) {
            cameraDir.mkdirs()
        }
        return cameraDir.absolutePath
    }

    /**
     * Reads id, display name and date added for a single content URI and returns an Image, adding
     * latitude and longitude when the file's EXIF has a location. Returns null for a null cursor
     * or no rows; isVideo is always false here.
     */
    fun getImageInfo(context: Context, contentUri: Uri): Image? {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED
        )
        val cursor = context.contentResolver.query(contentUri, projection, null, null, null) ?: return null
        return cursor.use { cs ->
            if (cs.moveToFirst()) {
                val id = cs.getLong(cs.getColumnIndex(projection[0]))
                val displayName = cs.getString(cs.getColumnIndex(projection[1]))
                // DATE_ADDED is stored in seconds; multiplying by 1000 gives epoch milliseconds
                // for Image.time.
                val dateAdded = cs.getLong(cs.getColumnIndex(projection[2])) * 1000
                val fileDescriptor = context.contentResolver.openFileDescriptor(contentUri, "r")
                fileDescriptor?.use { pfd ->
                    val geopoint = ExifInterface(pfd.fileDescriptor).latLong
                    if (geopoint != null) {
                        // Returning from inside the inline use blocks closes both the descriptor
                        // and the cursor before leaving the function.
                        return Image(
                            id = id,
                            name = displayName,
                            uri = contentUri,
                            time = dateAdded,
                            isVideo = false,
                            latitude = geopoint[0],
                            longitude = geopoint[1]
                        )
                    }
                }
                // Reached when the descriptor is null or the EXIF has no location.
                Image(
                    id = id,
                    name = displayName,
                    uri = contentUri,
                    time = dateAdded,
                    isVideo = false
                )
            } else null
        }
    }

    /**
     * Calls onLocation synchronously with the EXIF latitude and longitude, or with (0.0, 0.0) when
     * there is none; the callback is not called at all when the descriptor is null or the file is
     * missing.
     */
    fun readExifLocation(application: Application, contentUri: Uri, onLocation: (Double, Double) -> Unit) {
        try {
            application.contentResolver.openFileDescriptor(contentUri, "r")?.use { pfd ->
                val geopoint = ExifInterface(pfd.fileDescriptor).latLong
                if (geopoint != null) {
                    onLocation(geopoint[0], geopoint[1])
                } else {
                    onLocation(0.0, 0.0)
                }
            }
        } catch (e: FileNotFoundException) {
            ErrorLogger.INSTANCE.logThrowable(e, true)
        }
    }

    fun getDcimCameraPath(): String = dcimCameraPath

    /**
     * Builds the absolute path for a new PDF in Documents/Camera, creating both folders if needed
     * but not the file itself. Names have one-second resolution, so two calls within the same
     * second return the same path.
     */
    fun newPdfFilePath(): String {
        val timeStampValue = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "Document_ $timeStampValue.pdf"

        val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

        if (!documentsDir.exists()) {
            documentsDir.mkdirs()
        }

        val cameraDir = File(documentsDir.absolutePath + File.separator + "Camera")
        if (!cameraDir.exists()) {
            cameraDir.mkdirs()
        }

        val filePath = cameraDir.absolutePath + File.separator + fileName

        return filePath
    }

    /**
     * Returns a timestamped MP4 File in the app-specific external DCIM folder; the file itself is
     * not created here.
     */
    fun createVideoFile(application: Application): File {
        val timeStampValue = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "VIDEO_ $timeStampValue.mp4"
        return File("${application.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath}${File.separator}$fileName")
    }
}
