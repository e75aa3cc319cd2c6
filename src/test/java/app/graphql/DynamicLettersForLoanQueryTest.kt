/*
 * Parses a canned response for DynamicLettersForLoanQuery with the date scalar adapter that the
 * test registers, then reads the artifacts list. One full and one sparse artifact show that an
 * absent key and an explicit null both come back as null.
 */
package app.graphql

import app.network.DateScalarAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.parseJsonResponse
import loan.model.DateTimeScalars
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The letters of a loan (legacy loan details), read as the app's Apollo client reads them. */
class DynamicLettersForLoanQueryTest {
  /**
   * Maps the DateTime scalar to DateScalarAdapter, so createdAt arrives as a Date, which the test
   * reads through its time field.
   */
  private val scalars = CustomScalarAdapters.Builder().add(DateTimeScalars.type, DateScalarAdapter()).build()

  @Test
  fun readsEachArtifactWithItsLetterAndKeepsMissingFieldsNull() {
    val artifacts = DynamicLettersForLoanQuery("loan-1").parseJsonResponse(
      """{"data":{"dynamicLetterArtifacts":[
        {"guid":"a1","createdAt":"2024-03-05T10:15:30.250Z","letterName":"Pre-approval","letterAmount":"450000","imageUrl":"https://x/a1.pdf","dynamicLetter":{"guid":"d1"}},
        {"guid":"a2","dynamicLetter":null}]}}""",
      customScalarAdapters = scalars,
    ).data!!.dynamicLetterArtifacts!!
    assertEquals(2, artifacts.size)
    assertEquals("Pre-approval", artifacts[0].letterName)
    // The UTC string keeps its milliseconds, which is why the expected epoch value ends in 250.
    assertEquals(1709633730250L, artifacts[0].createdAt!!.time)
    assertEquals("d1", artifacts[0].dynamicLetter!!.guid)
    // a2 has no letterAmount key at all, and parsing still succeeds with null.
    assertNull(artifacts[1].letterAmount)
    assertNull(artifacts[1].dynamicLetter)
  }
}
