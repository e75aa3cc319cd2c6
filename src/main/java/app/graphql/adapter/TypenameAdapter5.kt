/*
 * Reads and writes GetServicesScreenQuery.Ob_loan, which pairs its __typename with a fragment that
 * RateLockAdapter parses from the same JSON object. fromJson reads that object twice, first for
 * __typename and then for the fragment.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import app.loan.graphql.RateLockAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter5 : Adapter<GetServicesScreenQuery.Ob_loan> {
    private val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Ob_loan {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment's fields.
        reader.rewind()
        // rewind() needs a reader that can return to the object's start, such as the buffered
        // reader that obj(true) provides.
        val obLoanFragment = RateLockAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, so !! throws NullPointerException if the object lacked it.
        return GetServicesScreenQuery.Ob_loan(
          __typename = __typename!!,
          oBLoanFragment = obLoanFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Ob_loan) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename, with no
        // nested object of their own.
        RateLockAdapter.toJson(writer, customScalarAdapters, value.oBLoanFragment)
    }
}
