/*
 * Tests LOProfile.toProfile, which turns the cached loan officer profile into the app's profile.
 * Each id gets its ContactType: SERVICER for the profile, PARTNER for the partner, TEAM_MEMBER for
 * each team member. Licenses are copied field by field, and the partner's servicer is set to the
 * profile's own id. A null profile maps to null.
 */
package app.nexus.settings

import app.contact3.PartnerContact as LOPartner
import app.contact3.TeamMemberContact as LOTeamMember
import app.contacts.model.ContactType
import app.profile.LOLicense
import app.profile.LOProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cached LO profile turned into the app's profile, with its partner and team. */
class ProfileMapperTest {
  /**
   * The guid and id after "Acme" belong to the cached partner's own servicer. The mapper must not
   * use them.
   */
  private fun partner() = LOPartner(
    "p-guid", "p-id", "Agent", "Pat", "Lee", "(555) 010-0001", "5550100001", "", "", "pat@x.test",
    "", "", "", "", "", "1 Main St", "", "Austin", "TX", "78701", true, false, "short/pat", "sac-9",
    "1 Main St, Austin", "enrolled", true, false, true, false, "ignored-guid", "ignored-id", "Acme",
    true, false, true
  )

  @Test
  fun servicerPartnerAndTeamGetTheirOwnIdsAndThePartnerPointsBack() {
    val source = LOProfile(
      contactGuid = "lo-guid", contactID = "lo-id", state = "TX", sacID = "sac-1",
      loLicenses = listOf(LOLicense("Texas", "TX-1")), companyLicenses = listOf(LOLicense("Ohio", "OH-2")),
      partner = partner(), teamMembers = listOf(LOTeamMember("tm-guid", name = "Sam Roe"))
    )

    // toProfile returns a nullable result, hence the !!.
    val profile = source.toProfile()!!

    // The profile's own id is tagged SERVICER and keeps the id, not the guid.
    assertEquals(ContactType.SERVICER, profile.contactId.contactType)
    assertEquals("lo-id", profile.contactId.id)
    assertEquals("sac-1", profile.sacId)
    // Each license keeps both its state name and its number.
    assertEquals("TX-1", profile.loLicenses.single().stateLicense)
    assertEquals("Ohio", profile.companyLicenses.single().stateName)
    val partner = profile.partner!!
    assertEquals(ContactType.PARTNER, partner.contactID.contactType)
    assertEquals("p-guid", partner.contactID.guid)
    // The partner's servicer is the profile's own id, not the ids the cached partner carried.
    assertEquals(profile.contactId, partner.servicer)
    assertEquals("lo-guid", partner.servicer!!.guid)
    assertTrue(partner.isPrimaryContact)
    assertEquals(false, partner.displayShareButton)
    assertEquals(false, partner.emailMilestoneProgress)
    // Team members are tagged TEAM_MEMBER and keep their names.
    assertEquals(ContactType.TEAM_MEMBER, profile.teamMembers.single().contactID.contactType)
    assertEquals("Sam Roe", profile.teamMembers.single().name)
  }

  @Test
  fun noSourceGivesNoProfile() {
    // The cast gives the null a type, so the nullable-receiver extension can be called.
    assertNull((null as LOProfile?).toProfile())
  }
}
