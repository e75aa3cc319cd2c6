/*
 * Converts MilestoneFragment to and from Apollo JSON. fromJson gathers all seven fields by name
 * into nullable locals and then requires every one of them. toJson writes the fields in
 * RESPONSE_NAMES order with no surrounding braces.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MilestoneFragmentAdapter : Adapter<MilestoneFragment> {

    /**
     * A name's index in this list equals the when branch that handles it.
     */
    private val RESPONSE_NAMES = listOf("__typename", "stepNumber", "totalSteps", "currentStep", "complete", "title", "subtitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MilestoneFragment {
        var typename: String? = null
        var stepNumber: Int? = null
        var totalSteps: Int? = null
        var currentStep: Boolean? = null
        var complete: Boolean? = null
        var title: String? = null
        var subtitle: String? = null

        // selectName matches each key by name, and any result outside 0 to 6 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stepNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalSteps = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> currentStep = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> complete = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is required, so any missing one throws NullPointerException here. The
        // arguments are positional and must follow the class's declaration order. Swapping
        // stepNumber and totalSteps (both Int), currentStep and complete (both Boolean), or title
        // and subtitle (both String) would still compile but fill the wrong fields.
        return MilestoneFragment(typename!!, stepNumber!!, totalSteps!!, currentStep!!, complete!!, title!!, subtitle!!)
    }

    /**
     * Only non-null adapters are used here, matching the fields that fromJson requires.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MilestoneFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("stepNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.stepNumber)
        writer.name("totalSteps")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalSteps)
        writer.name("currentStep")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.currentStep)
        writer.name("complete")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.complete)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    }
}
