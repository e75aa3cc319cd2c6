/*
 * Reads and writes a ComparableFinding, which holds up to six optional findings keyed by category.
 * fromJson matches each key against RESPONSE_NAMES and hands the nested object to that category's
 * adapter. toJson writes all six names in the same order and emits null for an absent finding.
 * Each nested adapter is wrapped in Adapters.obj with buffering on, and in Adapters.nullable so
 * that a JSON null maps to a Kotlin null.
 */
package app.loan.graphql

import app.loan.graphql.AusFinding.ComparableFinding
import app.loan.graphql.AusFinding.Income as IncomeFinding
import app.loan.graphql.AusFinding.Affordability
import app.loan.graphql.AusFinding.Collateral as TypenameAdapterItem
import app.loan.graphql.AusFinding.Assets as TypenameNode
import app.loan.graphql.AusFinding.Credit
import app.loan.graphql.AusFinding.Unknown as UnknownFinding
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanAnalysisAdapter : Adapter<ComparableFinding> {
  /**
   * The position of each name is the index that selectName returns and that the when branches
   * below match, so reordering this list means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("affordability", "assets", "collateral", "credit",
      "income", "unknown")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ComparableFinding {
    var affordability: Affordability? = null
    var assets: TypenameNode? = null
    var collateral: TypenameAdapterItem? = null
    var credit: Credit? = null
    var income: IncomeFinding? = null
    var unknown: UnknownFinding? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true argument has obj buffer the nested object, which lets an inner adapter rewind
        // and read that object more than once, as fragment-reading adapters need.
        0 -> affordability = Adapters.nullable(Adapters.obj(ItemFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
        1 -> assets = Adapters.nullable(Adapters.obj(TypenameNodeAdapter, true)).fromJson(reader, customScalarAdapters)
        2 -> collateral = Adapters.nullable(Adapters.obj(CollateralAdapter, true)).fromJson(reader, customScalarAdapters)
        3 -> credit = Adapters.nullable(Adapters.obj(TypenameWrapperAdapter3, true)).fromJson(reader, customScalarAdapters)
        4 -> income = Adapters.nullable(Adapters.obj(TypedNodeAdapter2, true)).fromJson(reader, customScalarAdapters)
        5 -> unknown = Adapters.nullable(Adapters.obj(NodeAdapter2, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is optional, so an empty object yields a ComparableFinding with all six fields
    // null rather than an error.
    return ComparableFinding(
      affordability = affordability,
      assets = assets,
      collateral = collateral,
      credit = credit,
      income = income,
      unknown = unknown
    )
  }

  /**
   * Keys are written even for null findings, so the output always carries all six names.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ComparableFinding,
  ) {
    writer.name("affordability")
    Adapters.nullable(Adapters.obj(ItemFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.affordability)

    writer.name("assets")
    Adapters.nullable(Adapters.obj(TypenameNodeAdapter, true)).toJson(writer, customScalarAdapters, value.assets)

    writer.name("collateral")
    Adapters.nullable(Adapters.obj(CollateralAdapter, true)).toJson(writer, customScalarAdapters, value.collateral)

    writer.name("credit")
    Adapters.nullable(Adapters.obj(TypenameWrapperAdapter3, true)).toJson(writer, customScalarAdapters, value.credit)

    writer.name("income")
    Adapters.nullable(Adapters.obj(TypedNodeAdapter2, true)).toJson(writer, customScalarAdapters, value.income)

    writer.name("unknown")
    Adapters.nullable(Adapters.obj(NodeAdapter2, true)).toJson(writer, customScalarAdapters, value.unknown)
  }
}
