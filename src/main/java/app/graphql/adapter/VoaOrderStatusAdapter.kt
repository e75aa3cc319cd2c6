/*
 * Maps the User_loan_app object of GetServicesScreenQuery to and from JSON: two required booleans,
 * two required integer counts, and an optional array of loanAppVOIEOrders elements parsed by
 * AccountReportAdapter. fromJson stores each value in a nullable local as its key is matched, then
 * builds the object, requiring the four scalars and filtering the array. write emits all five keys
 * in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaOrderStatusAdapter : Adapter<GetServicesScreenQuery.User_loan_app> {
    /**
     * Each name's position is its branch index in fromJson, so reordering this list without
     * renumbering the when would send values to the wrong variables.
     */
    private val RESPONSE_NAMES = listOf("allow_voa_order", "has_voa_order",
        "pending_voa_orders", "needing_report_approval_voa_orders", "loanAppVOIEOrders")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.User_loan_app) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.User_loan_app {
      var allowVoaOrder: Boolean? = null
      var hasVoaOrder: Boolean? = null
      var pendingVoaOrders: Int? = null
      var needingReportApprovalVoaOrders: Int? = null
      var loanAppVOIEOrders: List<GetServicesScreenQuery.LoanAppVOIEOrder?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allowVoaOrder = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasVoaOrder = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter reads a JSON number as an Int, and the counts have no nullable() wrapper,
          // so a JSON null is not accepted for them.
          2 -> pendingVoaOrders = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> needingReportApprovalVoaOrders = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> loanAppVOIEOrders = AccountReportAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the four scalar keys is missing, for example pending_voa_orders, its local stays
      // null and the matching !! throws NullPointerException. loanAppVOIEOrders may be missing,
      // and a list like [x, null] becomes [x].
      return GetServicesScreenQuery.User_loan_app(
        allow_voa_order = allowVoaOrder!!,
        has_voa_order = hasVoaOrder!!,
        pending_voa_orders = pendingVoaOrders!!,
        needing_report_approval_voa_orders = needingReportApprovalVoaOrders!!,
        loanAppVOIEOrders = loanAppVOIEOrders?.filterNotNull()
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.User_loan_app) {
      writer.name("allow_voa_order")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)
      writer.name("has_voa_order")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)
      writer.name("pending_voa_orders")
      IntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
      writer.name("needing_report_approval_voa_orders")
      IntAdapter.toJson(writer, customScalarAdapters, value.needing_report_approval_voa_orders)
      writer.name("loanAppVOIEOrders")
      AccountReportAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanAppVOIEOrders)
    }
  }
