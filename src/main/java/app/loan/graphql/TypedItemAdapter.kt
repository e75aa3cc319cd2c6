/*
 * Reads and writes a section value as its __typename plus the fields KeyValueAdapter2 handles, all
 * in one flat JSON object. fromJson reads __typename, rewinds, and passes the object to
 * KeyValueAdapter2. toJson writes __typename and then lets KeyValueAdapter2 add its fields to the
 * same open object.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailFragment.SectionValue

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedItemAdapter : Adapter<SectionValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionValue {
        var typename__: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // typename__ stays null if the key never appeared, and nothing checks it until the !!
        // below.
        val string = typename__
        // The fragment's fields sit on the same object, so read it again from the start
        reader.rewind()
        val loanDetailSectionFragment = KeyValueAdapter2.fromJson(reader, customScalarAdapters)
        // A missing __typename throws here, after KeyValueAdapter2 has already read the object.
        return SectionValue(string!!, loanDetailSectionFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionValue) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        KeyValueAdapter2.toJson(writer, customScalarAdapters, value.loanDetailSectionFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
