/*
 * A MediaStore album with an id, an optional name and an optional thumbnail URI, parcelled in the
 * order id, name, thumbnail and read back by CREATOR in that same order.
 */
package com.jalratra.valnezo.pojo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * An album (MediaStore bucket). Equal by id, so one bucket per id whatever its thumbnail.
 */
class ImageBucket(val id: Long, val name: String?, val thumbnail: Uri?) : Parcelable {

    /**
     * Two buckets with the same id but different thumbnails are equal, so distinct or a set keeps
     * only the first one met.
     */
    override fun equals(other: Any?): Boolean = other is ImageBucket && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // A null thumbnail is written as null and is read back as null.
        dest.writeParcelable(thumbnail, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageBucket> {
            override fun createFromParcel(source: Parcel): ImageBucket = ImageBucket(
                source.readLong(), source.readString(),
                source.readParcelable(Uri::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ImageBucket?> = arrayOfNulls(size)
        }
    }
}
