/*
 * Holds everything needed to draw an avatar: image url, description, name parts, size and three
 * display flags. It implements Parcelable by hand, so it can be written to an Android Parcel and
 * read back. writeToParcel and ParcelCreator.createFromParcel must handle the same eight fields in
 * the same order. The size is stored as its enum name, and each Boolean as an Int of 1 or 0.
 */
package app.ui2

import android.os.Parcel
import android.os.Parcelable

data class AvatarState(
    val url: String? = null,
    val contentDescription: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val avatarSize: SnuiAvatarSize = SnuiAvatarSize.Small,
    val loading: Boolean = false,
    val showThreeDot: Boolean = false,
    val showHeaderAvatarSpacing: Boolean = false
) : Parcelable {
    companion object {

        /**
         * Placeholder avatar showing the initials "S" and "N".
         */
        val placeholder = AvatarState(
            null,
            null,
            "S",
            "N",
            SnuiAvatarSize.Small,
            loading = false,
            showThreeDot = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<AvatarState> = ParcelCreator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(contentDescription)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // Stored by name, so renaming a SnuiAvatarSize constant makes valueOf throw
        // IllegalArgumentException when a parcel holding the old name is read.
        dest.writeString(avatarSize.name)
        dest.writeInt((if (loading) 1 else 0))
        dest.writeInt((if (this.showThreeDot) 1 else 0))
        dest.writeInt((if (showHeaderAvatarSpacing) 1 else 0))
    }

    override fun toString(): String {
        return "SNUIAvatarState(" +
                "url=" + this.url +
                ", contentDescription=" + this.contentDescription +
                ", firstName=" + this.firstName +
                ", lastName=" + this.lastName +
                ", avatarSize=" + this.avatarSize +
                ", loading=" + this.loading +
                ", showThreeDot=" + this.showThreeDot +
                ", showHeaderAvatarSpacing=" + this.showHeaderAvatarSpacing +
                ")"
    }

    class ParcelCreator : Parcelable.Creator<AvatarState> {
        /**
         * Reads in exactly the write order. The two name fields and the size use !!, so a null
         * there throws NullPointerException, and any nonzero Int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): AvatarState = AvatarState(
            url = parcel.readString(),
            contentDescription = parcel.readString(),
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            avatarSize = SnuiAvatarSize.valueOf(parcel.readString()!!),
            loading = parcel.readInt() != 0,
            showThreeDot = parcel.readInt() != 0,
            showHeaderAvatarSpacing = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<AvatarState>(size)
    }
}
