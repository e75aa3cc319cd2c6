package app.graphql.adapter

import app.graphql.TotalLoansQuery
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.nullable
import app.graphql.api.obj

object LoansAdapter: Adapter<TotalLoansQuery.Data> {
  private val responseNames: List<String> = listOf(
  		"loans"
  )

  /**
   * Nothing is required here. The result stays null both when "loans" never appears and when its
   * nested object is read as null.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery.Data {
    var _loans: TotalLoansQuery.Loans? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // loans
          _loans = nullable(obj(FilteredTotalAdapter3)).read(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.TotalLoansQuery.Data(
            loans = _loans
    )
  }

  override fun write(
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
    // The name is written even when loans is null.
    writer.name("loans")
    nullable(obj(FilteredTotalAdapter3)).write(writer, customScalarAdapters, value.loans)
  }
}
