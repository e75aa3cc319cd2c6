/*
 * Carries a disclosure screen's title, subtitle, optional description, guid and optional
 * assignment between navigation destinations, either as JSON text in a route or as a Parcelable in
 * a Bundle. The companion's NavType stores the value as a parcelable, reads it back, and parses
 * route strings from JSON.
 */
package app.assignments.nav

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavType
import app.loan2.Assignment
import app.util.getParcelableCompat
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class DisclosureParameters(val title: String, val subtitle: String, val description: String? = null, val guid: String, val assignment: Assignment?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel data is positional, so this write order must match the read order in createFromParcel
     * exactly; adding or reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(guid)
        dest.writeParcelable(assignment, flags)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = object : Parcelable.Creator<DisclosureParameters> {
            // Title, subtitle and guid are cast with as String, so a parcel holding null for any
            // of them throws a cast exception here; only description and assignment may come back
            // null.
            override fun createFromParcel(parcel: Parcel) = DisclosureParameters(
                title = parcel.readString() as String,
                subtitle = parcel.readString() as String,
                description = parcel.readString(),
                guid = parcel.readString() as String,
                assignment = parcel.readParcelable(DisclosureParameters::class.java.classLoader),
            )
            override fun newArray(size: Int): Array<DisclosureParameters?> = arrayOfNulls(size)
        }

        /**
         * Passing false declares the argument as non-nullable to navigation.
         */
        val bundleType = object : NavType<DisclosureParameters>(false) {
            override fun put(bundle: Bundle, key: String, value: DisclosureParameters) {
                bundle.putParcelable(key, value)
            }

            override fun get(bundle: Bundle, key: String): DisclosureParameters {
                // A missing key yields placeholder parameters with empty strings and no assignment
                // rather than null, because this NavType is non-nullable.
                return getParcelableCompat(bundle, key, DisclosureParameters::class.java) ?: DisclosureParameters("", "", assignment = null, guid = "")
            }

            override fun parseValue(value: String): DisclosureParameters {
                // Parses the JSON that the DisclosureRoute buildUri functions encode into the
                // {assignment_info} segment.
                return Json.decodeFromString(value)
            }
        }
    }
}
