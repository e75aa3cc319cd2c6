package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps SylaVio.BuyerAgent, an object with one optional "partner" object. A missing "partner"
 * and a JSON null both give a null partner.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object PartnerAdapter : Adapter<SylaVio.BuyerAgent> {
  private val PARTNER_KEYS: List<String> = listOf("partner")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      : SylaVio.BuyerAgent {
    var partner: SylaVio.Partner? = null
    do {
      when (reader.selectName(PARTNER_KEYS)) {
        // obj(true) gives TypedNodeAdapter a buffered copy of the partner object instead of the live
        // stream.
        0 -> partner = TypedNodeAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    } while (true)
    return SylaVio.BuyerAgent(
      partner = partner
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SylaVio.BuyerAgent,
  ) {
    writer.name("partner")
    TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
  }
}
