/*
 * Defines the refreshVOIE GraphQL mutation, which sends one required order guid and reads back a
 * success flag. OrderGuidInputAdapter writes the variable. VerificationRefreshReportAdapter parses
 * the response into Data, whose optional VerificationVoieRefreshReport carries a non-null success
 * Boolean. Instances compare and hash by field value.
 */
package app.graphql

import app.graphql.adapter.OrderGuidInputAdapter
import app.graphql.adapter.VerificationRefreshReportAdapter

class RefreshVOIEMutation(
  val orderGuid: String,
) : A3.y_2<RefreshVOIEMutation.Data> {
  override fun id(): String = "2134d317847bb64d2da629824f7133dfa7660fa579b8f1bfd2e10ed0677c5680"

  override fun name(): String = "refreshVOIE"

  // GraphQL document of the operation.
  override fun c(): String = text

  // Writes the operation variables.
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    OrderGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): A3.b_2<Data> = A3.d_2.d(VerificationRefreshReportAdapter,
      false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshVOIEMutation) return false

    if (orderGuid != other.orderGuid) return false

    return true
  }

  /**
   * Uses only orderGuid, the same field equals checks, so equal mutations share a hash.
   */
  override fun hashCode(): Int = orderGuid.hashCode()

  override fun toString(): String = "RefreshVOIEMutation(orderGuid=$orderGuid)"

  class Data(
    val verificationVoieRefreshReport: VerificationVoieRefreshReport?,
  ) : A3.B_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (verificationVoieRefreshReport != other.verificationVoieRefreshReport) return false

      return true
    }

    /**
     * Returns 0 when no report came back, through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = verificationVoieRefreshReport.hashCode()

    override fun toString(): String =
        "Data(verificationVoieRefreshReport=$verificationVoieRefreshReport)"
  }

  class VerificationVoieRefreshReport(
    val success: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VerificationVoieRefreshReport) return false

      if (success != other.success) return false

      return true
    }

    override fun hashCode(): Int = success.hashCode()

    override fun toString(): String =
        "VerificationVoieRefreshReport(success=$success)"
  }

  companion object {
    /**
     * orderGuid is bound to \$orderGuid and passed as the voieOrderGuid argument. Its ID! type
     * matches the non-null String, and the \$ is escaped to avoid Kotlin templating.
     */
    val text: String
      get() = "mutation refreshVOIE(\$orderGuid: ID!) { verificationVoieRefreshReport(voieOrderGuid: \$orderGuid) { success } }"
  }
}
