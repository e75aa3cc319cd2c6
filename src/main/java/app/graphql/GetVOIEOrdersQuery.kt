package app.graphql

import app.graphql.adapter.GetVOIEOrdersQueryDataAdapter
import app.graphql.adapter.GetVOIEOrdersQueryVariablesAdapter
import app.loan.graphql.VOIEOrderFragment as VoieOrderFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.BorrowerType

/**
 * Verification of Income and Employment
 */
data class GetVOIEOrdersQuery(
  /**
   * The Loan GUID.
   */
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val borrowerType: BorrowerType,
) : Query<GetVOIEOrdersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  /**
   * Fixed literal id, not derived from DOCUMENT, so it does not follow edits to the query.
   */
  override fun id(): String = "3097dbf006d64fff9d631e5eca587baebb5c05f9f38a30ace171e6b5ddbaaf96"

  /**
   * Must match the operation name in DOCUMENT, getVOIEOrders.
   */
  override fun name(): String = "getVOIEOrders"

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // loanAppGuid is sent as $loanAppGuid but bound to the server argument userLoanAppGuid.
    // Renaming either side must keep that mapping. An Absent id is omitted entirely.
    GetVOIEOrdersQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetVOIEOrdersQueryDataAdapter.obj()

  /**
   * All three fragments must remain in the string: VOIEOrderFragment spreads VOIEReportFragment,
   * which spreads VOIEEmployerFragment.
   */
  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query getVOIEOrders($loanGuid: ID, $loanAppGuid: ID, $borrowerType: BorrowerTypeEnum!) {
     *   voieOrders(loanGuid: $loanGuid, userLoanAppGuid: $loanAppGuid, borrowerType: $borrowerType) {
     *     __typename
     *     ...VOIEOrderFragment
     *   }
     * }
     * fragment VOIEEmployerFragment on VOIEEmployerType {
     *   confidence
     *   employerName
     *   grossMonthlyIncome
     * }
     * fragment VOIEReportFragment on VOIEReportType {
     *   reportId
     *   employers {
     *     __typename
     *     ...VOIEEmployerFragment
     *   }
     * }
     * fragment VOIEOrderFragment on VOIEOrderType {
     *   guid
     *   loanDocGuid
     *   isRefreshing
     *   orderType
     *   report {
     *     __typename
     *     ...VOIEReportFragment
     *   }
     *   reportApproved
     *   reportReady
     *   reportReadyAt
     *   reportRefreshedAt
     *   updatedAt
     * }
     */
    val DOCUMENT: String
      get() =
        "query getVOIEOrders(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) { voieOrders(loanGuid: ${'$'}loanGuid, userLoanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) { __typename ...VOIEOrderFragment } }  fragment VOIEEmployerFragment on VOIEEmployerType { confidence employerName grossMonthlyIncome }  fragment VOIEReportFragment on VOIEReportType { reportId employers { __typename ...VOIEEmployerFragment } }  fragment VOIEOrderFragment on VOIEOrderType { guid loanDocGuid isRefreshing orderType report { __typename ...VOIEReportFragment } reportApproved reportReady reportReadyAt reportRefreshedAt updatedAt }"
  }

  /**
   * The list is non-null, but each element may be null, so callers must skip null orders.
   */
  data class Data(
    val voieOrders: List<VoieOrder?>,
  ) : Query.Data

  /**
   * The property keeps the GraphQL fragment's VOIE casing, while its type is spelled
   * VoieOrderFragment.
   */
  data class VoieOrder(
    val __typename: String,
    val vOIEOrderFragment: VoieOrderFragment,
  )
}
