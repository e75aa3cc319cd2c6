package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.list
import app.graphql.api.nullable
import app.graphql.api.obj

object HeldTransactionsAdapter: Adapter<MimeroHeldQuery.LbaWareHeld> {
  private val responseNames: List<String> = listOf(
  		"heldCurrentTransactions",
  		"heldBalanceSummary"
  )

  /**
   * Both properties are optional. An object with neither name yields LbaWareHeld with both
   * properties null.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroHeldQuery.LbaWareHeld {
    var _heldCurrentTransactions: List<MimeroHeldQuery.Transaction1>? = null
    var _heldBalanceSummary: MimeroHeldQuery.HeldBalanceSummary? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // heldCurrentTransactions
          _heldCurrentTransactions = nullable(list(obj(AdjustmentAdapter))).read(reader, customScalarAdapters)
        }

        1-> {
          // heldBalanceSummary
          _heldBalanceSummary = nullable(obj(BalanceAdapter)).read(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.MimeroHeldQuery.LbaWareHeld(
            heldCurrentTransactions = _heldCurrentTransactions,
            heldBalanceSummary = _heldBalanceSummary
    )
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.MimeroHeldQuery.LbaWareHeld
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.MimeroHeldQuery.LbaWareHeld
  ) {
    // Names are written in responseNames order, even for null values.
    writer.name("heldCurrentTransactions")
    nullable(list(obj(AdjustmentAdapter))).write(writer, customScalarAdapters, value.heldCurrentTransactions)

    writer.name("heldBalanceSummary")
    nullable(obj(BalanceAdapter)).write(writer, customScalarAdapters, value.heldBalanceSummary)
  }
}
