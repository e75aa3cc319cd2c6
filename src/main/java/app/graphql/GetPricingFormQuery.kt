/*
 * Defines the getPricingForm GraphQL query, which fetches a pricing form definition for an
 * organization and a loan or loan application. LoanGuidsInputAdapter writes the three GUIDs as
 * variables, and PricingAdapter parses the reply into Data, Pricing and Form. These three classes
 * mirror the selection pricing { form { definition } }, so their nesting must match it.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.LoanGuidsInputAdapter
import app.graphql.adapter.PricingAdapter

data class GetPricingFormQuery(
  val orgGuid: D_2<String?>,
  val loanGuid: D_2<String?>,
  val loanAppGuid: D_2<String?>,
) : G_2<GetPricingFormQuery.Data> {

  // Writes the operation variables as JSON.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    LoanGuidsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = PricingAdapter.d()

  override fun name(): String  = "getPricingForm"

  // GraphQL document of the operation.
  override fun c(): String {
    return template()
  }

  override fun id(): String = "bf00a47f00e082726db5680cfaac690628853b777c400548b233f45cbb520754"

  companion object {
     /**
      * All three variables are declared as optional ID, which matches the nullable String inside
      * each constructor property.
      */
     fun template() =
       "query getPricingForm(${'$'}orgGuid: ID, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { pricing(orgGuid: ${'$'}orgGuid) { form(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { definition } } }"
  }


   /**
    * pricing is nullable, so callers must check for it before reading form; definition is untyped
    * Any.
    */
   data class Data(val pricing: Pricing?) : G_2.a_2
   data class Pricing(val form: Form)
   data class Form(val definition: Any)

}
