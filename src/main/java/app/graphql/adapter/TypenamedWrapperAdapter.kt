package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery.CoBorrower
import app.loan.graphql.NameFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * __typename and the NameFragmentAdapter fields share one object, which the caller opens and
 * closes.
 */
internal object TypenamedWrapperAdapter : Adapter<CoBorrower> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoBorrower {
        var typename: String? = null
        while (true) {
            // Index 0 is the only match. Any other result stops the scan before the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Goes back to the start of the object so the fragment adapter reads it whole.
        reader.rewind()
        val coBorrowerFragment =
            NameFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw NullPointerException.
        return CoBorrower(
            typename!!,
            coBorrowerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoBorrower
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment writes its fields after __typename, into the same object.
        NameFragmentAdapter.toJson(writer, customScalarAdapters, value.coBorrowerFragment)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
