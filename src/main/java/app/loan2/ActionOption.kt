/*
 * Carries one action's label, type and style as strings, each defaulting to empty, and moves it
 * between forms. JSON objects and the app.assignment2 ActionOption come in through the companion,
 * Android Parcels go both ways, and toMap flattens it to string pairs. It is also marked for
 * kotlinx serialization under a fixed serial name.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.util.getStringOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
@SerialName("com.ralmetia.loans.client.models.ActionOption")
data class ActionOption(
    val label: String = "",
    val type: String = "",
    val style: String = ""
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them, and turns a null read
     * into an empty string, so the fields never hold null.
     */
    constructor(parcel: Parcel) : this(
        label = parcel.readString().orEmpty(),
        type = parcel.readString().orEmpty(),
        style = parcel.readString().orEmpty()
    )

    fun toMap(): Map<String, String> = mapOf(
        "label" to label,
        "type" to type,
        "style" to style
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here must stay label, type, style to match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(type)
        dest.writeString(style)
    }

    companion object CREATOR : Parcelable.Creator<ActionOption> {
        override fun createFromParcel(parcel: Parcel): ActionOption = ActionOption(parcel)

        override fun newArray(size: Int): Array<ActionOption?> = arrayOfNulls(size)

        val jsonFactory: (JSONObject) -> ActionOption = { ActionOption.fromJson(it) }

        private fun fromJson(it: JSONObject) = ActionOption(
            label = it.getStringOrEmpty("label"),
            type = it.getStringOrEmpty("type"),
            style = it.getStringOrEmpty("style")
        )

        /**
         * Copies the three fields one for one from the other ActionOption type.
         */
        fun fromActionOption(actionOption: app.assignment2.ActionOption): ActionOption =
            ActionOption(
                label = actionOption.label,
                type = actionOption.type,
                style = actionOption.style
            )
    }
}
