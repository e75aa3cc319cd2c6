/*
 * Describes a GraphQL query that looks up the ausActiveRequestQuery for one loan: the document
 * declares a single required ID variable, $loanGuid, and selects only guid. LoanGuidInputAdapter
 * writes the variable and AusActiveRequestQueryAdapter reads the response into Data, which wraps a
 * nullable AusActiveRequest. Equality and hashing depend only on loanGuid, so two instances built
 * for the same loan compare equal.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.AusActiveRequestQueryAdapter
import app.graphql.adapter.LoanGuidInputAdapter

class AusActiveRequestForLoanQuery(
  val loanGuid: String,
) : G_2<AusActiveRequestForLoanQuery.Data> {
  /**
   * Hands the whole query object, not just loanGuid, to LoanGuidInputAdapter.toJson; the variable
   * it fills is declared ID! in document(), which is why loanGuid is non-null here.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    LoanGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(AusActiveRequestQueryAdapter)
  }

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusActiveRequestForLoanQuery) return false
    if (loanGuid != other.loanGuid) return false
    return true
  }

  override fun hashCode(): Int = loanGuid.hashCode()

  /**
   * A constant literal that does not depend on loanGuid, so every instance reports the same id.
   */
  override fun id(): String = "b82e1fb7bc7282f534627ba48f348399b36d91efff00b7dd06191ec5e394db25"

  override fun name(): String = "ausActiveRequestForLoan"

  override fun toString(): String = "AusActiveRequestForLoanQuery(loanGuid=$loanGuid)"

  class Data(
    val ausActiveRequestQuery: AusActiveRequest?,
  ) : G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ausActiveRequestQuery != other.ausActiveRequestQuery) return false
      return true
    }

    /**
     * Kotlin's nullable hashCode extension makes a null ausActiveRequestQuery hash to 0 rather
     * than throw.
     */
    override fun hashCode(): Int = ausActiveRequestQuery.hashCode()

    override fun toString(): String = "Data(ausActiveRequestQuery=$ausActiveRequestQuery)"
  }

  class AusActiveRequest(
    val guid: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AusActiveRequest) return false
      if (guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int = guid.hashCode()

    /**
     * The label printed is the response field name ausActiveRequestQuery, not the class name.
     */
    override fun toString(): String = "AusActiveRequestQuery(guid=$guid)"
  }

  companion object {
    /**
     * Also returned by c(); the selection set is just guid, which is why AusActiveRequest carries
     * only that field.
     */
    fun document(): String = "query ausActiveRequestForLoan(\$loanGuid: ID!) { ausActiveRequestQuery(loanGuid: \$loanGuid) { guid } }"
  }
}
