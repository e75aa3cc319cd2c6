/*
 * Writes the variables of TotalLoansQuery as JSON and refuses to read them. Each of the four
 * variables is an Optional, and only the present ones are sent.
 */
package app.graphql.adapter

import app.graphql.TotalLoansQuery
import app.graphql.adapter2.LoanFilterInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import A3.present

object ProfileSearchInputAdapter : Adapter<TotalLoansQuery> {

    /**
     * Always throws IllegalStateException, so this adapter serves request writing only.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * An Optional.Absent variable writes neither its name nor a value, so the key is left out of
     * the request instead of being sent as null. For example, with only search present, the output
     * holds just the search key.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery) {
        if (value.servicerProfileID is Optional.Present) {
            writer.name("servicerProfileID")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerProfileID)
        }
        if (value.filters is Optional.Present) {
            writer.name("filters")
            // filters is a nested input object written by LoanFilterInputAdapter, and the nullable
            // wrapper allows a present value to be null.
            LoanFilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
        }
        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
        }
        if (value.searchFields is Optional.Present) {
            writer.name("searchFields")
            // The list itself may be null, but its items go through StringAdapter and must be
            // non-null strings.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
        }
    }
}
