/*
 * Carries a form type and a button label, built from either JSON or a GraphQL fragment by the
 * companion's factories. It can be passed through an Android Parcel and turned into a map under
 * the JSON keys.
 */
package app.form

import android.os.Parcel
import android.os.Parcelable
import app.loan.graphql.AllowableCustomFormRequestsFragment
import app.util.getStringOrEmpty
import org.json.JSONObject

data class AllowableCustomFormRequest(
    val formType: String,
    val buttonLabel: String
): Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, and turns a null string into an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    fun toMap(): Map<String, Any?> =
        mapOf(
            "form_type" to formType,
            "button_label" to buttonLabel,
        )

    /**
     * The order here must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formType)
        parcel.writeString(buttonLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this companion named CREATOR when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<AllowableCustomFormRequest> {
        override fun createFromParcel(parcel: Parcel): AllowableCustomFormRequest {
            return AllowableCustomFormRequest(parcel)
        }

        override fun newArray(size: Int): Array<AllowableCustomFormRequest?> {
            return arrayOfNulls(size)
        }

        val jsonFactory: (JSONObject) -> AllowableCustomFormRequest = { it: JSONObject ->
            AllowableCustomFormRequest(
                formType = it.getStringOrEmpty("form_type"),
                buttonLabel = it.getStringOrEmpty("button_label")
            )
        }

        /**
         * Takes the name of the fragment's form_type, so formType holds that name as text.
         */
        val formFactory: (AllowableCustomFormRequestsFragment) -> AllowableCustomFormRequest = { it: AllowableCustomFormRequestsFragment ->
            AllowableCustomFormRequest(
                formType = it.form_type.name,
                buttonLabel = it.button_label
            )
        }
    }
}
