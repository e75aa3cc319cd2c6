/*
 * Converts a Loan holding an optional list of verification orders, each decoded by GuidAdapter5.
 * fromJson removes null entries before building the Loan. toJsonVerificationOrders writes the list
 * back through the same nested nullable wrappers.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VerificationOrdersAdapter : Adapter<FetchVerificationOrderGuidQuery.Loan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Loan {
      var verificationOrders: List<FetchVerificationOrderGuidQuery.Verification_order?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The inner nullable wrapper lets the list contain null entries while it is read.
          0 -> verificationOrders = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(GuidAdapter5)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // filterNotNull drops those entries, so [a, null, b] becomes [a, b]. A missing or null list
      // stays null through ?., and a list of only nulls becomes empty.
      return FetchVerificationOrderGuidQuery.Loan(
          verification_orders = verificationOrders?.filterNotNull()
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchVerificationOrderGuidQuery.Loan,
    ) {
      toJsonVerificationOrders(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "verification_orders"
    )

    /**
     * Writes the list as stored, so null entries dropped on reading are not restored.
     */
    fun toJsonVerificationOrders(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchVerificationOrderGuidQuery.Loan,
    ) {
      writer.name("verification_orders")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(GuidAdapter5)))).toJson(writer, customScalarAdapters, value.verification_orders)
    }
  }
