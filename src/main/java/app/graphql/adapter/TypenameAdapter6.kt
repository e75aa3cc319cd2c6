/*
 * Reads a liability property by taking __typename first and then rereading the same JSON object
 * with LiabilityPropertyFragmentAdapter, and writes both back into one flat object.
 */
package app.graphql.adapter

import app.graphql.LiabilityPropertiesQuery
import app.loan.graphql.LiabilityPropertyFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter6 : Adapter<LiabilityPropertiesQuery.LiabilityProperty> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityPropertiesQuery.LiabilityProperty {
        var typename: String? = null

        // Only __typename is collected in this pass; the fragment's own fields are read in the
        // second pass.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // Re-read the same object for the fragment fields
        reader.rewind()
        // The fragment adapter starts from the object's first field only because of the rewind, so
        // this call must come after it.
        val liabilityPropertyFragment = LiabilityPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)

        return LiabilityPropertiesQuery.LiabilityProperty(
            typename!!,
            liabilityPropertyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityPropertiesQuery.LiabilityProperty) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields follow __typename in the same object, with no nested key of their
        // own.
        LiabilityPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.liabilityPropertyFragment)
    }
}
