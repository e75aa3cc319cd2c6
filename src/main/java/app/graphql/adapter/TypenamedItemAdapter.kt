/*
 * Decodes and encodes the CoBorrower of GetVOIELoanDetailsQuery, made of a __typename plus
 * fragment fields handled by ContactAdapter2. fromJson first scans the object for __typename, then
 * rewinds so the fragment adapter can read the same fields. toJson writes __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanDetailsQuery.CoBorrower
import app.loan.graphql.ContactAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenamedItemAdapter : Adapter<CoBorrower> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoBorrower {
        // The loop runs to the end of the object and skips every other field, so typename is set
        // only if __typename is present.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Goes back to the start of the object so the fragment adapter reads it whole.
        reader.rewind()
        val loanBorrowerFragment =
            ContactAdapter2.fromJson(reader, customScalarAdapters)
        // If __typename was absent, the !! throws NullPointerException even though the fragment
        // was already read.
        return CoBorrower(
            typename!!,
            loanBorrowerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoBorrower
    ) {
        // __typename comes first; the fragment's fields are written next to it, inside the same
        // object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes its fields straight into this object rather than into a
        // nested one, matching how fromJson reads both from one object.
        ContactAdapter2.toJson(writer, customScalarAdapters, value.vOIELoanBorrowerFragment)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
