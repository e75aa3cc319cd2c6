/*
 * Writes the variables of PaginatedLoansQuery for the request; reading is unsupported and throws.
 * Each of the seven variables is an Optional. toJson emits only those that are Optional.Present,
 * in a fixed order, and passes each value through present() applied to the adapter for its type.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery
import app.graphql.adapter2.LoanFilterInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import A3.present

internal object SearchQueryInputAdapter : Adapter<PaginatedLoansQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery) {
        // An absent Optional writes neither name nor value, so its key is missing from the output.
        // A Present value always gets its name written, even when it holds null.
        if (value.servicerProfileID is Optional.Present) {
          writer.name("servicerProfileID")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerProfileID)
        }
        if (value.filters is Optional.Present) {
          writer.name("filters")
          // filters is a nullable object whose fields LoanFilterInputAdapter writes.
          LoanFilterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
        }
        if (value.order is Optional.Present) {
          writer.name("order")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
        }
        if (value.search is Optional.Present) {
          writer.name("search")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
        }
        if (value.searchFields is Optional.Present) {
          writer.name("searchFields")
          // The searchFields list itself may be null, but its entries go through StringAdapter
          // without a nullable wrapper.
          StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
        }
        if (value.after is Optional.Present) {
          writer.name("after")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
        if (value.first is Optional.Present) {
          writer.name("first")
          // first is the only integer variable and goes through NullableIntAdapter.
          NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        }
    }
}
