/*
 * Parses a LoanDetailsButtonFragment in two passes over the same JSON object. First it finds
 * __typename. Then, only when that typename satisfies the LoanDetailsButton type condition, it
 * rewinds the reader and lets ActionItemAdapter read the button's fields. Writing mirrors this by
 * putting __typename and the button's fields side by side in one object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsButtonAdapter : Adapter<LoanDetailsButtonFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsButtonFragment {
        var typename: String? = null
        var onLoanDetailsButton: LoanDetailsButtonFragment.OnLoanDetailsButton? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The type check below needs __typename, so without it parsing fails here with
        // IllegalStateException.
        checkNotNull(typename) { "__typename was not found" }

        if (possibleTypes("LoanDetailsButton").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The first pass skipped past the fields the button needs, so the reader goes back to
            // the start of the object before ActionItemAdapter reads it again. For any typename
            // that fails the check, onLoanDetailsButton stays null.
            reader.rewind()
            onLoanDetailsButton = ActionItemAdapter.fromJson(reader, customScalarAdapters)
        }

        return LoanDetailsButtonFragment(
            typename,
            onLoanDetailsButton
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsButtonFragment
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsButtonFragment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // No name() call comes first, so ActionItemAdapter's fields land in the same object as
        // __typename. When onLoanDetailsButton is null, only __typename is written.
        value.onLoanDetailsButton?.let { ActionItemAdapter.toJson(writer, customScalarAdapters, it) }
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    const val VERSION = 8
}
