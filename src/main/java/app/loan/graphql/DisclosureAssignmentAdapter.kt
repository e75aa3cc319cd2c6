/*
 * Reads and writes LoanDetailsDisclosuresFragment, which holds a __typename plus an optional
 * DisclosureAssignment inline fragment. fromJson first looks for __typename and then, only when
 * that type matches DisclosureAssignment, rewinds the reader so DisclosureAdapter can parse the
 * same object again. Writing emits __typename first and adds the inline fragment's fields only
 * when that part is present.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object DisclosureAssignmentAdapter : Adapter<LoanDetailsDisclosuresFragment> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsDisclosuresFragment
    ) {
        writeDisclosureAssignment(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsDisclosuresFragment {
        var onDisclosureAssignment: LoanDetailsDisclosuresFragment.OnDisclosureAssignment? = null
        var typename: String? = null

        // Reading stops at the first result other than __typename; if __typename never came first,
        // typename stays null and the check below throws.
        while (reader.selectName(TYPENAME_FIELDS) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // For a DisclosureAssignment, read the same object again as the inline fragment
        if (possibleTypes("DisclosureAssignment").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // Rewinding brings the reader back to the start of the object, so the inline
            // fragment's adapter also sees any fields that came before __typename.
            reader.rewind()
            // For any other typename this stays null, and the fragment then carries only
            // __typename.
            onDisclosureAssignment = DisclosureAdapter.fromJson(reader, customScalarAdapters)
        }

        return LoanDetailsDisclosuresFragment(
            __typename = typename,
            onDisclosureAssignment = onDisclosureAssignment
        )
    }

    fun writeDisclosureAssignment(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsDisclosuresFragment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // When onDisclosureAssignment is null, only __typename is written.
        if (value.onDisclosureAssignment != null) {
            DisclosureAdapter.a(writer, customScalarAdapters, value.onDisclosureAssignment)
        }
    }

    private val TYPENAME_FIELDS = listOf("__typename")
}
