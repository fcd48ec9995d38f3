/*
 * A gallery media item that is also a grid cell with view type 1, and is passed between components
 * as a Parcelable. writeToParcel and CREATOR must keep the same field order. isSelected is written
 * last and set after construction, while isProcessing and the adapter position are never written,
 * so they come back as false and 0.
 */
package com.jalratra.valnezo.pojo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.gallery.GalleryGridItem

/**
 * A photo or video of the gallery. time is in milliseconds; 0.0 coordinates mean no location.
 * Equal by id, since every gallery reload makes new objects for the same MediaStore rows.
 */
class Image(
    val id: Long,
    val name: String,
    val uri: Uri?,
    val time: Long,
    val isVideo: Boolean,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    val bucketId: Long = 0L,
    val bucketName: String? = null
) : GalleryGridItem, Parcelable {
    var isProcessing: Boolean = false
    var isSelected: Boolean = false
    private var adapterPosition: Int = 0

    /**
     * Only the exact point 0.0, 0.0 counts as no location: a latitude of 0.0 with a longitude of
     * 12.5 still returns true.
     */
    fun hasLocation(): Boolean = latitude != 0.0 || longitude != 0.0

    /** The grid's view type of an image cell (headers are 0). */
    override fun getViewType(): Int = 1

    fun setPosition(position: Int) {
        adapterPosition = position
    }

    override fun equals(other: Any?): Boolean = other is Image && other.id == id

    /**
     * The id's Long hash, matching equals, so equal images fall into the same hash bucket.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeParcelable(uri, flags)
        dest.writeLong(time)
        dest.writeInt(if (isVideo) 1 else 0)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(bucketId)
        dest.writeString(bucketName)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            // A null name read back becomes an empty string, so name stays non-null.
            override fun createFromParcel(source: Parcel): Image = Image(
                source.readLong(), source.readString() ?: "",
                source.readParcelable(Uri::class.java.classLoader), source.readLong(),
                source.readInt() == 1, source.readDouble(), source.readDouble(),
                source.readLong(), source.readString()
            ).also { it.isSelected = source.readInt() == 1 }

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
