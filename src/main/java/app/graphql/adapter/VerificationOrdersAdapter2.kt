/*
 * Maps User_loan_app, whose verification_orders is a nullable list of nullable objects each parsed
 * by GuidAdapter4, to and from JSON. Reading drops null list entries, while writing passes the
 * stored list through unchanged.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery.User_loan_app
import app.graphql.FetchVerificationOrderGuidQuery.Verification_order1 as Verification_order
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerificationOrdersAdapter2: Adapter<User_loan_app> {
  private val RESPONSE_NAMES = listOf(
    "verification_orders"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User_loan_app {
    var verificationOrders: List<Verification_order?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain nests outward: obj() for each element, nullable() for each element, list() for
        // the array, and nullable() for the field itself.
        0 -> verificationOrders =
          GuidAdapter4.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      // filterNotNull turns [order, null, order] into a two-element list. A null or absent field
      // stays null through the safe call.
      return User_loan_app(
        verification_orders = verificationOrders?.filterNotNull()
      )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: User_loan_app
      ) {
        writer.name("verification_orders")
        GuidAdapter4.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.verification_orders)
        }
      }
