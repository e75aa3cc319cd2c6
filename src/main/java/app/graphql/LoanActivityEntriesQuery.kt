/*
 * Defines the loanActivityEntries GraphQL query, which fetches a page of activity log entries for
 * a loan or loan application, newest first. All five inputs are optional and wrapped in A3.D_2.
 * LoanFilterInputAdapter.toJsonDrasaVia writes them and LoanActivityLogEntriesAdapter parses the
 * response. The result nests as Data, then an optional entries object, then a
 * LoanActivityEntryFragment with nodes and page info.
 */
package app.graphql

import app.graphql.adapter.LoanActivityLogEntriesAdapter
import app.graphql.adapter.LoanFilterInputAdapter
import app.loan.graphql.LoanActivityEntryFragment

/**
 * Each variable is declared nullable in the document (no !), which matches the wrapped String? and
 * Int? types.
 */
class LoanActivityEntriesQuery(
  val loanGuid: A3.D_2<String?>,
  val loanAppGuid: A3.D_2<String?>,
  val after: A3.D_2<String?>,
  val pageSize: A3.D_2<Int?>,
  val search: A3.D_2<String?>,
) : A3.G_2<LoanActivityEntriesQuery.Data> {
  override fun id(): String = "b402550ae91f5b84759258cf0aaada9ddab30c523f801f174f13f0d710ab959c"

  override fun name(): String = "loanActivityEntries"

  // GraphQL document of the operation.
  override fun c(): String = text

  // Writes the operation variables.
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    LoanFilterInputAdapter.toJsonDrasaVia(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): A3.b_2<Data> = A3.d_2.d(LoanActivityLogEntriesAdapter,
      false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanActivityEntriesQuery) return false

    if (loanGuid != other.loanGuid) return false

    if (loanAppGuid != other.loanAppGuid) return false

    if (after != other.after) return false

    if (pageSize != other.pageSize) return false

    if (search != other.search) return false

    return true
  }

  /**
   * Folds the five wrapper hashes left to right, multiplying the running value by 31 at each step:
   * ((((loanGuid*31+loanAppGuid)*31+after)*31+pageSize)*31+search). Both this and equals rely on
   * the wrappers' own equals and hashCode.
   */
  override fun hashCode(): Int {
    var result = loanGuid.hashCode()

    result = 31 * result + loanAppGuid.hashCode()

    result = 31 * result + after.hashCode()

    result = 31 * result + pageSize.hashCode()

    result = 31 * result + search.hashCode()

    return result
  }

  override fun toString(): String =
      "LoanActivityEntriesQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, after=$after, pageSize=$pageSize, search=$search)"

  class Data(
    val loanActivityLogAuditLogEntries: LoanActivityLogAuditLogEntries?,
  ) : A3.G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (loanActivityLogAuditLogEntries != other.loanActivityLogAuditLogEntries) return false

      return true
    }

    /**
     * A null entries object hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = loanActivityLogAuditLogEntries.hashCode()

    override fun toString(): String =
        "Data(loanActivityLogAuditLogEntries=$loanActivityLogAuditLogEntries)"
  }

  class LoanActivityLogAuditLogEntries(
    val typename: String,
    val loanActivityEntryFragment: LoanActivityEntryFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanActivityLogAuditLogEntries) return false

      if (typename != other.typename) return false

      if (loanActivityEntryFragment != other.loanActivityEntryFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()

      result = 31 * result + loanActivityEntryFragment.hashCode()

      return result
    }

    override fun toString(): String =
        "LoanActivityLogAuditLogEntries(__typename=$typename, loanActivityEntryFragment=$loanActivityEntryFragment)"
  }

  companion object {
    /**
     * pageSize is sent as the first argument. The sort order is fixed in the text as
     * event_timestamp DESC, so callers cannot change it through variables, and the escaped quotes
     * keep that literal inside the Kotlin string. Both fragments must stay, because
     * LoanActivityEntryFragment spreads PageInfoDetails to get hasNextPage and endCursor.
     */
    val text: String
      get() = "query loanActivityEntries(\$loanGuid: ID, \$loanAppGuid: ID, \$after: String, \$pageSize: Int, \$search: String) { loanActivityLogAuditLogEntries(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, after: \$after, first: \$pageSize, search: \$search, order: \"event_timestamp DESC\") { __typename ...LoanActivityEntryFragment } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment LoanActivityEntryFragment on LoanActivityEntryConnection { nodes { id actorUserName actorUserEmail actionMsg eventTimestamp iconType } pageInfo { __typename ...PageInfoDetails } }"
  }
}
