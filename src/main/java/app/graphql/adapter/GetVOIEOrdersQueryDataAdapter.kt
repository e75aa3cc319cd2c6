/*
 * Holds the response adapter for GetVOIEOrdersQuery and the variable writers for two VOIE
 * operations. The response side handles voieOrders as a required list whose elements may be null,
 * each element passed to TypenameStatusAdapter. Both variable adapters forward loanGuid,
 * loanAppGuid and borrowerType to the shared writeVoieVariables, so the two operations emit the
 * same keys in the same order.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrderFormDataQuery
import app.graphql.GetVOIEOrdersQuery
import app.graphql.GetVOIEOrdersQuery.Data
import app.graphql.GetVOIEOrdersQuery.VoieOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import loan.model.BorrowerType

/** Response of GetVOIEOrdersQuery: the voieOrders list, each order buffered for its fragment. */
object GetVOIEOrdersQueryDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("voieOrders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var voieOrders: List<VoieOrder?>? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // Read the chain from the inside out: TypenameStatusAdapter for one order, obj(true) to
      // buffer it, nullable() so a JSON null element becomes a null entry, and list() for the
      // array. The list itself is not nullable, and a missing key makes the !! below throw.
      voieOrders = TypenameStatusAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
    }
    return Data(voieOrders!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("voieOrders")
    TypenameStatusAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.voieOrders)
  }
}

/** loanGuid and loanAppGuid when present, and the borrowerType, which both VOIE queries declare. */
private fun writeVoieVariables(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  loanGuid: Optional<String?>,
  loanAppGuid: Optional<String?>,
  borrowerType: BorrowerType,
) {
  // Optional.Absent leaves the key out entirely, while Present(null) still writes "loanGuid":
  // null. This lets callers tell "not sent" apart from "sent as null".
  if (loanGuid is Optional.Present) {
    writer.name("loanGuid")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, loanGuid)
  }
  if (loanAppGuid is Optional.Present) {
    writer.name("loanAppGuid")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, loanAppGuid)
  }
  writer.name("borrowerType")
  // borrowerType is always written, as its rawValue string placed straight on the writer with no
  // adapter.
  writer.value(borrowerType.rawValue)
}

object GetVOIEOrdersQueryVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrdersQuery) =
    writeVoieVariables(writer, customScalarAdapters, value.loanGuid, value.loanAppGuid, value.borrowerType)
}

object GetVOIEOrderFormDataQueryVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrderFormDataQuery) =
    writeVoieVariables(writer, customScalarAdapters, value.loanGuid, value.loanAppGuid, value.borrowerType)
}
