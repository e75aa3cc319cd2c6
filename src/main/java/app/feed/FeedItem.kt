/*
 * Holds one feed entry's optional text and media fields and makes it Parcelable, writing the type
 * id, six strings and the timestamp in a fixed order that CREATOR reads back through the Parcel
 * constructor.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import app.util.isPresent
import app.util.StringHelpers.isValidUrl

class FeedItem(
    val type: FeedType,
    val title: String? = null,
    val body: String? = null,
    val author: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val publishedAt: Long? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; an unknown type id becomes
     * ARTICLE.
     */
    constructor(parcel: Parcel) : this(
            FeedType.fromId(parcel.readInt()),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as Long?
    ) {
    }

    /**
     * Skips null or blank strings, so empty fields leave no blank lines.
     */
    private fun appendLine(builder: StringBuilder, s: String?): StringBuilder {
        if (!s.isNullOrBlank()) builder.append(s).append("\n")
        return builder
    }

    private fun appendAll(builder: StringBuilder, vararg ss: String?) =
            builder.also { ss.forEach { appendLine(builder, it) } }


    /**
     * Falls back to imageUrl, which may itself be null.
     */
    val videoOrImage: String? get() = if (videoUrl.isPresent()) videoUrl else imageUrl
    val imageOrVideo: String? get() = if (imageUrl.isPresent()) imageUrl else videoUrl
    override fun describeContents(): Int = 0
    val nonBlankBody: String? get() = body?.run { takeIf { isValidUrl() } }
    override fun toString(): String {
        // E.g. title "A", body null, author "B" gives "A\nB\n"; type, videoUrl and publishedAt are
        // never included.
        return appendAll(StringBuilder(), title, subtitle, body, author, imageUrl).toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(author)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        // writeValue keeps a null timestamp distinct, matching the readValue call in the Parcel
        // constructor.
        parcel.writeValue(publishedAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedItem> {
            override fun createFromParcel(parcel: Parcel): FeedItem {
                return FeedItem(parcel)
            }

            override fun newArray(size: Int): Array<FeedItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
