/*
 * Reads and writes the four top-level fields of BrameTorStateQuery's Data. b collects each field
 * into a nullable local and builds Data once the loop ends, while a emits the four keys in a fixed
 * order. Each field uses the same composed child adapter in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.BrameTorStateQuery.CheckAusIntegrationStatus
import app.graphql.BrameTorStateQuery.Data
import app.graphql.BrameTorStateQuery.Du
import app.graphql.BrameTorStateQuery.LatestFinding
import app.graphql.BrameTorStateQuery.Lpa

public object BrameTorStateQuery_ResponseAdapter : b_2<Data> {
  /**
   * List positions are the branch numbers in b, so latestFinding is 0 and
   * checkAusIntegrationStatus is 3; reordering the list means renumbering the branches.
   */
  private val FIELD_NAMES: List<String> = listOf(
      "latestFinding",
      "du",
      "lpa",
      "checkAusIntegrationStatus"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Data {
    var latestFinding: LatestFinding? = null
    var du: Du? = null
    var lpa: Lpa? = null
    var checkAusIntegrationStatus: CheckAusIntegrationStatus? = null

    // Fields may arrive in any order. A repeated index overwrites the earlier value, any result
    // other than 0 to 3 leaves the loop, and a field never matched stays null in Data.
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> latestFinding = d_2.b(d_2.c(LoanDetailsAddLoanTaskAdapter, true)).b(reader,
            customScalarAdapters)
        1 -> du = d_2.b(d_2.c(DataWithTypenameAdapter, true)).b(reader,
            customScalarAdapters)
        2 -> lpa = d_2.b(d_2.c(TypedFragmentAdapter, true)).b(reader, customScalarAdapters)
        3 -> checkAusIntegrationStatus = d_2.b(d_2.d(ValidationFlagsAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      latestFinding = latestFinding,
      du = du,
      lpa = lpa,
      checkAusIntegrationStatus = checkAusIntegrationStatus
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Data,
  ) {
    writer.n1("latestFinding")
    d_2.b(d_2.c(LoanDetailsAddLoanTaskAdapter, true)).a(writer, customScalarAdapters, value.latestFinding)
    writer.n1("du")
    d_2.b(d_2.c(DataWithTypenameAdapter, true)).a(writer, customScalarAdapters, value.du)
    writer.n1("lpa")
    d_2.b(d_2.c(TypedFragmentAdapter, true)).a(writer, customScalarAdapters, value.lpa)
    writer.n1("checkAusIntegrationStatus")
    d_2.b(d_2.d(ValidationFlagsAdapter, false, 1, null)).a(writer, customScalarAdapters,
        value.checkAusIntegrationStatus)
  }
}
