/*
 * Models a loan assignment that can be built from a JSON object, from a response body that wraps
 * it, or from an app.assignment2 Assignment record, and that moves between Android components as a
 * Parcelable. Parcelling goes through JSON: writeToParcel writes toJsonMap as one string, and
 * createFromParcel parses that string with the same fromJson used for network data. The JSON keys
 * in toJsonMap and fromJson must therefore stay in step. The Labeled label is the guid, not the
 * display label.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.cache.Labeled
import app.contact.AssignmentContact
import app.assignment2.Assignment as AssignmentData
import app.network2.JsonBodyUtils
import org.json.JSONObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util.getConverted as convertedOf
import app.util.getMappedList as mappedListOf
import app.util.getStringOrEmpty as stringOrEmpty
import app.util.getBoolean as booleanOf
import android.os.Parcelable.Creator as ParcelCreator

@Serializable
@SerialName("com.ralmetia.loans.client.models.Assignment")
data class Assignment(
    val guid: String = "",
    @get:JvmName("getDisplayLabel") val label: String = "",
    val subLabel: String = "",
    val typeLabel: String = "",
    val dueDate: String = "",
    val startedAt: String = "",
    val completedAt: String = "",
    val formattedVendor: String = "",
    val assignee: AssignmentContact?,
    val completed: Boolean = false,
    val actionType: String = "",
    var actionOptions: List<ActionOption> = listOf(),
    var entity: String = "",
): Labeled, Parcelable {
    /**
     * Labeled callers get guid as the label; the display text is still reachable through
     * getDisplayLabel, the renamed getter of label, which avoids a JVM signature clash with this
     * method.
     */
    override fun getLabel(): String = guid

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : ParcelCreator<Assignment> {
        /**
         * Missing string keys become empty strings and a missing completed becomes false;
         * action_type and entity are not read, so those fields keep their empty defaults.
         */
        val fromJson: (JSONObject) -> Assignment = { json ->
            Assignment(
                stringOrEmpty(json, "guid"),
                stringOrEmpty(json, "label"),
                stringOrEmpty(json, "sub_label"),
                stringOrEmpty(json, "type_label"),
                stringOrEmpty(json, "due_date"),
                stringOrEmpty(json, "started_at"),
                stringOrEmpty(json, "completed_at"),
                stringOrEmpty(json, "formatted_vendor"),
                json.convertedOf("assignee", AssignmentContact.factory),
                booleanOf(json, "completed", false),
                actionOptions = mappedListOf(json, "action_options", ActionOption.jsonFactory)
            )
        }

        // Parses an assignment nested under the "assignment" key of a response body
        private val fromWrappedJson: (JSONObject) -> Assignment = { json ->
            fromJson(json.getJSONObject("assignment"))
        }

        /**
         * Built on fromWrappedJson, so response bodies it handles must carry the assignment under
         * an "assignment" key.
         */
        val jsonCreator = JsonBodyUtils.jsonResponseConverter(fromWrappedJson)

        override fun newArray(size: Int) = arrayOfNulls<Assignment>(size)

        override fun createFromParcel(parcel: Parcel): Assignment {
            return fromJson(JSONObject(parcel.readString() ?: ""))
        }

        /**
         * dueDate is not copied and stays empty, and completed is taken from data.flagged.
         */
        fun fromAssignmentData(data: AssignmentData): Assignment {
            return Assignment(
                guid = data.guid,
                label = data.label,
                subLabel = data.subLabel,
                typeLabel = data.typeLabel,
                startedAt = data.startedAt,
                completedAt = data.completedAt,
                formattedVendor = data.formattedVendor,
                assignee = AssignmentContact.fromSearchResult(data.contact),
                entity = data.entity,
                completed = data.flagged,
                actionType = data.actionType,
                actionOptions = data.actionOptions.map { ActionOption.fromActionOption(it) }
            )
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * assignee maps to null when absent; each key here is one fromJson reads, so the map
     * round-trips through fromJson.
     */
    fun toJsonMap() : Map<String, Any?> {
        val assigneeMap = assignee?.toMap()

        return mapOf(
            "guid" to guid,
            "label" to label,
            "sub_label" to subLabel,
            "type_label" to typeLabel,
            "due_date" to dueDate,
            "started_at" to startedAt,
            "completed_at" to completedAt,
            "formatted_vendor" to formattedVendor,
            "assignee" to assigneeMap,
            "completed" to completed,
            "action_options" to actionOptions.map { it.toMap() }
        )
    }

    /**
     * The parcel holds only the keys in toJsonMap, read back through fromJson; actionType and
     * entity return as empty strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JsonBodyUtils.mapToJsonString(toJsonMap()))
    }
}
