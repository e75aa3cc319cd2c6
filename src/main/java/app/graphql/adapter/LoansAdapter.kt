/*
 * Reads and writes the Data root of TotalLoansQuery, whose single field loans is handled by
 * FilteredTotalAdapter3. fromJson leaves loans null unless the loans key is matched, and it
 * applies no !!, so a response without that key still yields a Data object. writeValue always
 * writes the loans name and passes the possibly null value to the same composed adapter.
 */
package app.graphql.adapter

import app.graphql.TotalLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.d_2.nullable
import A3.d_2.obj

object LoansAdapter: Adapter<TotalLoansQuery.Data> {
  private val responseNames: List<String> = listOf(
  		"loans"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery.Data {
    var _loans: TotalLoansQuery.Loans? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // loans
          _loans = nullable(obj(FilteredTotalAdapter3)).fromJson(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.TotalLoansQuery.Data(
            loans = _loans
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.TotalLoansQuery.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.TotalLoansQuery.Data
  ) {
    writer.name("loans")
    nullable(obj(FilteredTotalAdapter3)).toJson(writer, customScalarAdapters, value.loans)
  }
}
