/*
 * Defines the canCreatePartner GraphQL query, which takes an email and a servicer ID.
 * EmailAndServicerAdapter writes those two properties as the operation variables, and
 * CanCreatePartnerAdapter reads the reply into Data. The document text comes only from the
 * companion template, so the template, name and the adapters must change together.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.CanCreatePartnerAdapter
import app.graphql.adapter.EmailAndServicerAdapter

data class CanCreatePartnerQuery(
  val email: String,
  val servicerID: String
) : G_2<CanCreatePartnerQuery.Data> {

  // Writes the operation variables as JSON.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    EmailAndServicerAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = CanCreatePartnerAdapter.d()

  override fun name(): String  = "canCreatePartner"

  // GraphQL document of the operation.
  override fun c(): String {
    return template()
  }

  override fun id(): String = "a0025a1ab60f6b74600fd72a5b412386704955d277a62a587b124436865346e5"

  companion object {

     /**
      * ${'$'} yields a literal dollar sign, so the string holds GraphQL variables such as $email
      * rather than Kotlin interpolation; both variables are required (String! and ID!).
      */
     fun template() =
       "query canCreatePartner(${'$'}email: String!, ${'$'}servicerID: ID!) { can_create_partner(email: ${'$'}email, servicer_id: ${'$'}servicerID) }"
  }

   /**
    * can_create_partner is typed Any, so callers must cast it to whatever CanCreatePartnerAdapter
    * actually produces.
    */
   data class Data(val can_create_partner: Any) : G_2.a_2
}
