/*
 * Converts the JSON object of the evidence-of-insurance task fragment to and from its Kotlin
 * value. It reads three required fields and writes them back in a fixed order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivationFragmentAdapter : Adapter<EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask {

        var guid: String? = null
        var completed: Boolean? = null
        var activationRoute: String? = null

        // selectName gives the field's index in ACTIVATION_RESPONSE_NAMES, so the branch numbers
        // must follow that list's order. Any other result ends the labelled loop.
        loop@ while (true) {
            when (reader.selectName(ACTIVATION_RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> completed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> activationRoute = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All three fields are required: if one never appeared, its !! throws NullPointerException
        // instead of building a partial value.
        return EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask(
            guid = guid!!,
            completed = completed!!,
            activationRoute = activationRoute!!
        )
    }

    /**
     * Writes only the names and values, without beginObject or endObject, so the enclosing object
     * must come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("completed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
        writer.name("activationRoute")
        StringAdapter.toJson(writer, customScalarAdapters, value.activationRoute)
    }

    private val ACTIVATION_RESPONSE_NAMES = listOf("guid", "completed", "activationRoute")
}
