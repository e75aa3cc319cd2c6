/*
 * Checks the Apollo adapter for a loan task's date fields. It reads and writes ISO8601 date-time
 * values through DateScalarAdapter, registered under DateTimeScalars.type. One scalar set is built
 * for the class and passed to both fromJson and toJson. The tests parse instants given with
 * different offsets, write a task and read it back, and reject text that is not ISO.
 */
package loan.model

import app.loan.graphql.CompleteActivityDetails
import app.loan.graphql.DocumentTimestampsAdapter
import app.network.DateScalarAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import java.util.Date
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** ISO8601DateTime values read and written through DateTimeScalars, as the app's client registers it. */
class DateTimeScalarsTest {
  /**
   * The generated adapter looks up this set whenever it meets a date field, so both reading and
   * writing depend on this pairing.
   */
  private val scalars = CustomScalarAdapters.Builder().add(DateTimeScalars.type, DateScalarAdapter()).build()

  /**
   * okio's Buffer turns the string into a source for the JSON reader, and obj() reads a whole
   * object from it.
   */
  private fun read(json: String): CompleteActivityDetails.OnLoanTask =
    DocumentTimestampsAdapter.obj().fromJson(Buffer().writeUtf8(json).jsonReader(), scalars)

  @Test
  fun parsesIsoInstantsAndKeepsMissingDatesNull() {
    val task = read("""{"guid":"t1","created_at":"2024-03-05T10:15:30.250Z","viewed_at":"2024-03-05T12:15:30+02:00"}""")
    // These are the epoch milliseconds of created_at, with the .250 fraction kept.
    assertEquals(1709633730250L, task.created_at.time)
    // 12:15:30 at +02:00 is 10:15:30 UTC. That is created_at's second without its fraction, so the
    // value is 250 ms less.
    assertEquals(1709633730000L, task.viewed_at!!.time)
    // completed_at is absent from the JSON, so it reads back as null.
    assertNull(task.completed_at)
  }

  @Test
  fun writesUtcInstantsThatReadBack() {
    val task = CompleteActivityDetails.OnLoanTask("t1", Date(1709633730250L), null, null)
    val json = buildJsonString { DocumentTimestampsAdapter.obj().toJson(this, scalars, task) }
    // Writing gives UTC with a Z and keeps the millisecond fraction.
    assertEquals(true, json.contains("\"created_at\":\"2024-03-05T10:15:30.250Z\""))
    // Equality holds only if every Date comes back with the same milliseconds.
    assertEquals(task, read(json))
  }

  @Test(expected = Exception::class)
  fun rejectsAMalformedDate() {
    // Day/month/year text is not ISO8601, and any exception satisfies the test.
    read("""{"guid":"t1","created_at":"05/03/2024"}""")
  }
}
