/*
 * Converts ServicerLoanMilestonesQuery's Servicer_profile, which carries one organization field. b
 * reads it and a writes it, both through DefaultLoanMilestoneDefinitionsAdapter wrapped by d_2.d
 * and d_2.b, so the two calls must stay in step.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ServicerLoanMilestonesQuery.Organization
import app.graphql.ServicerLoanMilestonesQuery.Servicer_profile

public object OrganizationAdapter : b_2<Servicer_profile> {
  private val RESPONSE_FIELDS = listOf(
      "organization"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Servicer_profile {
    var organization: Organization? = null
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> organization = d_2.b(d_2.d(DefaultLoanMilestoneDefinitionsAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // There is no !! here: a missing organization leaves the profile with organization = null, and
    // a repeated key keeps the last parsed value.
    return Servicer_profile(
        organization = organization
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: Servicer_profile
  ) {
    writer.n1("organization")
    d_2.b(d_2.d(DefaultLoanMilestoneDefinitionsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.organization)
  }
}
