/*
 * Handles GetVOAReportQuery.Data, which holds one optional verification_order object that
 * TypenameActionAdapter2 reads and writes. fromJson and toJsonVerificationOrder use the same key
 * name.
 */
package app.graphql.adapter

import app.graphql.GetVOAReportQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VerificationOrderAdapter : Adapter<GetVOAReportQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOAReportQuery.Data {
      var verificationOrder: GetVOAReportQuery.Verification_order? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is the only match, and other results end the loop. If the key never appeared,
          // verificationOrder stays null.
          0 -> verificationOrder = Adapters.nullable(Adapters.obj(TypenameActionAdapter2, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetVOAReportQuery.Data(
          verification_order = verificationOrder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetVOAReportQuery.Data,
    ) {
      toJsonVerificationOrder(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "verification_order"
    )

    /**
     * Always writes the key and leaves the enclosing object to the caller.
     */
    fun toJsonVerificationOrder(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetVOAReportQuery.Data,
    ) {
      writer.name("verification_order")
      Adapters.nullable(Adapters.obj(TypenameActionAdapter2, true)).toJson(writer, customScalarAdapters, value.verification_order)
    }
  }
