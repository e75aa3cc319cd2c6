/*
 * Writes the variables of SendCreditAuthReminderMutation, whose two arguments are Optional, and
 * reads OrderDirection values through a generated adapter. The variables test separates an
 * argument left out from one sent as an explicit null.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import loan.model.OrderDirection
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** Variables and enums as the adapters write and read them for the app's Apollo client. */
class InputAdaptersTest {
  /**
   * Wraps serializeVariables in an object so the output is a complete JSON object.
   */
  private fun variables(m: SendCreditAuthReminderMutation) = buildJsonString {
    beginObject()
    m.serializeVariables(this, CustomScalarAdapters.Empty)
    endObject()
  }

  @Test
  fun absentVariablesAreLeftOutAndPresentNullIsSent() {
    assertEquals("""{"loanGuid":"l-1"}""", variables(SendCreditAuthReminderMutation(Optional.Present("l-1"), Optional.Absent)))
    // Optional.Present(null) is written as a JSON null, unlike Optional.Absent, which leaves the
    // key out.
    assertEquals("""{"loanAppGuid":null}""", variables(SendCreditAuthReminderMutation(Optional.Absent, Optional.Present(null))))
  }

  @Test
  fun enumsReadTheirRawValueAndUnknownOnes() {
    // Reads a single JSON string token through app.graphql.adapter2.AddressInputAdapter, and the
    // result is compared with OrderDirection values.
    fun read(s: String) = app.graphql.adapter2.AddressInputAdapter.fromJson(Buffer().writeUtf8(s).jsonReader(), CustomScalarAdapters.Empty)
    assertEquals(OrderDirection.DESC, read("\"DESC\""))
    // Matching is case-sensitive: lower-case desc does not match DESC, and it falls back to
    // UNKNOWN__ instead of failing.
    assertEquals(OrderDirection.UNKNOWN__, read("\"desc\""))
  }
}
