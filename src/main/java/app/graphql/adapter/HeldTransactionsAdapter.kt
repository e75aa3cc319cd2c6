/*
 * Maps the LbaWareHeld object of MimeroHeldQuery to and from JSON through two nested adapters:
 * AdjustmentAdapter for each entry of heldCurrentTransactions and BalanceAdapter for
 * heldBalanceSummary. Both fields are nullable in the Kotlin class and neither is forced with !!,
 * so fromJson still builds a result when neither key appears, leaving both null. writeValue writes
 * both names every time, in the same order as responseNames.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.d_2.list
import A3.d_2.nullable
import A3.d_2.obj

object HeldTransactionsAdapter: Adapter<MimeroHeldQuery.LbaWareHeld> {
  /**
   * Each name's position in this list is the number matched in fromJson's when, so reordering the
   * list means renumbering the branches.
   */
  private val responseNames: List<String> = listOf(
  		"heldCurrentTransactions",
  		"heldBalanceSummary"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroHeldQuery.LbaWareHeld {
    var _heldCurrentTransactions: List<MimeroHeldQuery.HeldCurrentTransaction>? = null
    var _heldBalanceSummary: MimeroHeldQuery.HeldBalanceSummary? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // heldCurrentTransactions
          _heldCurrentTransactions = nullable(list(obj(AdjustmentAdapter))).fromJson(reader, customScalarAdapters)
        }

        1-> {
          // heldBalanceSummary
          _heldBalanceSummary = nullable(obj(BalanceAdapter)).fromJson(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.MimeroHeldQuery.LbaWareHeld(
            heldCurrentTransactions = _heldCurrentTransactions,
            heldBalanceSummary = _heldBalanceSummary
    )
  }

  override fun toJson(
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
    writer.name("heldCurrentTransactions")
    nullable(list(obj(AdjustmentAdapter))).toJson(writer, customScalarAdapters, value.heldCurrentTransactions)

    writer.name("heldBalanceSummary")
    nullable(obj(BalanceAdapter)).toJson(writer, customScalarAdapters, value.heldBalanceSummary)
  }
}
