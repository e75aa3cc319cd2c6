/*
 * Parses canned responses for TMCompanyLogoQuery and writes its variables. It covers a present
 * logo URL, a null team member and the single id variable. Snake_case response keys are read into
 * camelCase properties.
 */
package app.graphql

import app.graphql.queries.TMCompanyLogoQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The team dashboard's company logo query, read and written as the app's Apollo client does. */
class TMCompanyLogoQueryTest {
  private val query = TMCompanyLogoQuery("tm-7")

  @Test
  fun parsesTheLogoUrl() {
    val response = query.parseJsonResponse(
      """{"data":{"team_member":{"effective_company_logo_url":"https://cdn.example/logo.png"}}}""")
    assertEquals("https://cdn.example/logo.png", response.data!!.teamMember!!.effectiveCompanyLogoUrl)
  }

  @Test
  fun aMissingTeamMemberIsNull() {
    // A null team_member parses without error, and data itself is still present.
    assertNull(query.parseJsonResponse("""{"data":{"team_member":null}}""").data!!.teamMember)
  }

  @Test
  fun writesTheIdVariable() {
    // The object is opened and closed around serializeVariables, which writes fields only.
    val json = buildJsonString {
      beginObject()
      query.serializeVariables(this, CustomScalarAdapters.Empty)
      endObject()
    }
    assertEquals("""{"id":"tm-7"}""", json)
  }
}
