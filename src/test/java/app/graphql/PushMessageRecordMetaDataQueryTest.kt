/*
 * Parses a canned response for PushMessageRecordMetaDataQuery and serializes its variables. The
 * service object carries both __typename and a fragment's fields. Apollo exposes those fields as a
 * nested pushMessageRecordMetaData read from the same JSON object.
 */
package app.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The unread counts of a loan's push messages, read and written as the app's Apollo client does. */
class PushMessageRecordMetaDataQueryTest {
  /**
   * One guid is present and the other is Optional.Absent, which the variables test below relies
   * on.
   */
  private val query = PushMessageRecordMetaDataQuery(Optional.Present("loan-1"), Optional.Absent)

  @Test
  fun readsTheTypenameAndTheFragmentFromOneObject() {
    val service = query.parseJsonResponse(
      """{"data":{"user":{"push_message_record_service":{"__typename":"PushMessageRecordService","unread_count":3,"total_count":10,"subtitle":"New"}}}}"""
    ).data!!.user!!.push_message_record_service
    assertEquals("PushMessageRecordService", service.__typename)
    assertEquals(3, service.pushMessageRecordMetaData.unreadCount)
    assertEquals(10, service.pushMessageRecordMetaData.totalCount)
  }

  @Test
  fun anAbsentGuidIsLeftOutOfTheVariables() {
    // serializeVariables writes only fields, so the test opens and closes the object around it to
    // get whole JSON.
    val json = buildJsonString {
      beginObject()
      query.serializeVariables(this, CustomScalarAdapters.Empty)
      endObject()
    }
    // Only the present variable is written; the Optional.Absent argument adds no key, not even a
    // null.
    assertEquals("""{"loanGuid":"loan-1"}""", json)
  }
}
