/*
 * Decodes an updated liability from the update-liability mutation. It first reads __typename and
 * then lets CreditAccountAdapter read the liability fragment from the same JSON object. toJson
 * writes __typename and then the fragment's fields into that one object.
 */
package app.graphql.adapter

import app.graphql.UpdateLiabilityMutation
import app.loan.graphql.CreditAccountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter7 : Adapter<UpdateLiabilityMutation.UpdatedLiability> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLiabilityMutation.UpdatedLiability {
        var typename: String? = null

        // The scan matches only __typename. The rewind below needs a reader that can return to the
        // object's start.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        // Rewind so the fragment adapter reads the same object from its start.
        reader.rewind()

        val liabilityFragment = CreditAccountAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException if the object has no __typename.
        return UpdateLiabilityMutation.UpdatedLiability(
            __typename = typename!!,
            liabilityFragment = liabilityFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLiabilityMutation.UpdatedLiability
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before the fragment, so its fields land beside __typename in the same
        // object rather than under a nested key.
        CreditAccountAdapter.toJson(writer, customScalarAdapters, value.liabilityFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
