/*
 * Converts a LoanPropertyFragment to and from the members of a JSON object holding four optional
 * strings: street, city, state and zip. fromJson collects values by key until no more keys match,
 * then builds the fragment; toJson writes the same four keys in the same order. Neither method
 * opens or closes the object, so the caller must already be positioned inside it.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddressAdapter : Adapter<LoanPropertyFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPropertyFragment {
        var street: String? = null
        var city: String?  = null
        var state: String?  = null
        var zip: String?  = null

        // selectName gives the index of the next key found in FIELD_NAMES, and any other result,
        // such as the end of the object, breaks the loop. A key missing from the JSON leaves its
        // field null, so {"city":"a"} yields a fragment with only city set.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanPropertyFragment(
            street,
            city,
            state,
            zip,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPropertyFragment) {
        writer.name("street")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("zip")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }

    /**
     * The position of each name is the number matched in fromJson, so a reorder here must be
     * mirrored in the when branches.
     */
    private val FIELD_NAMES = listOf(
        "street",
        "city",
        "state",
        "zip",
    )

}
