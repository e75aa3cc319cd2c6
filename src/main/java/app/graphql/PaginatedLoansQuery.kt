/*
 * Describes a GraphQL query that fetches one page of loans, optionally filtered, searched, ordered
 * and limited to a servicer profile. SearchQueryInputAdapter writes seven Optional fields as
 * variables, and LoansAdapter2 reads the reply into Data. Data holds Loans, which carries a
 * filtered total, a PageInfo and a list of Node. Each Node pairs a __typename with a
 * PaginatedLoanSnapshotFragment. The after and first variables, together with the returned
 * endCursor and hasNextPage, support cursor paging, where one page's endCursor is passed as the
 * next query's after.
 */
package app.graphql

import app.graphql.adapter.LoansAdapter2
import app.graphql.adapter.SearchQueryInputAdapter
import app.loan.graphql.PaginatedLoanSnapshotFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every argument defaults to Optional.Absent, so a query built with no arguments leaves all seven
 * unset. filters is typed Any? here although the document declares FilterLoanType, so the JSON
 * shape of its value is left to the caller and SearchQueryInputAdapter.
 */
class PaginatedLoansQuery(
    val servicerProfileID: Optional<String?> = Optional.Absent,
    val filters: Optional<kotlin.Any?> = Optional.Absent,
    val order: Optional<String?> = Optional.Absent,
    val search: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent
) : Query<PaginatedLoansQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun id(): String = "30777afb27efc76285720a51e5d2d1c1dc0c6c83ab531cd508234ac994ddd984"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "paginatedLoans"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // All seven variables go through SearchQueryInputAdapter; the query object itself holds no
        // JSON logic.
        SearchQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps LoansAdapter2 into the object adapter that parses the response into Data.
     */
    override fun adapter(): Adapter<Data> = LoansAdapter2.obj()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
         if (other !is PaginatedLoansQuery) return false
        // Fields are checked in declaration order, and the first mismatch returns false. Two
        // queries that differ only in after are unequal, so each page request counts as a distinct
        // query.
        if (servicerProfileID != other.servicerProfileID ) return false
         if (filters != other.filters ) return false
         if (order != other.order ) return false
         if (search != other.search ) return false
         if (searchFields != other.searchFields ) return false
         if (after != other.after ) return false
         if (first != other.first ) return false
        return true 
    }

    override fun hashCode(): Int {
        // Folds the seven hashes with the factor 31 in the same order that equals checks them; Int
        // overflow simply wraps, which does no harm for a hash.
        var result =servicerProfileID.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + searchFields.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + first.hashCode()
        return result
    }

    override fun toString(): String = "PaginatedLoansQuery(servicerProfileID=$servicerProfileID, filters=$filters, order=$order, search=$search, searchFields=$searchFields, after=$after, first=$first)"

    companion object {
        /**
         * Besides the query, the string defines seven fragments. PaginatedLoanSnapshotFragment
         * spreads LoanMilestoneFragment, BorrowerPairFragment and OBLoanFragment.
         * BorrowerPairFragment spreads LoanBorrowerFragment, which spreads LoanAppUserFragment,
         * which in turn spreads LoanMilestoneFragment and LoanPropertyFragment. GraphQL requires
         * each spread fragment to be defined in the same document. searchFields is declared as
         * [String!], so the list may be null but its items may not.
         */
        val OPERATION_DOCUMENT: String
            get() = "query paginatedLoans(${'$'}servicerProfileID: ID, ${'$'}filters: FilterLoanType, ${'$'}order: String, ${'$'}search: String, ${'$'}searchFields: [String!], ${'$'}after: String, ${'$'}first: Int) { loans(servicer_profile_id: ${'$'}servicerProfileID, filters: ${'$'}filters, order: ${'$'}order, search: ${'$'}search, search_fields: ${'$'}searchFields, after: ${'$'}after, first: ${'$'}first) { filteredTotal pageInfo { endCursor hasNextPage } nodes { __typename ...PaginatedLoanSnapshotFragment } } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name id main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment PaginatedLoanSnapshotFragment on Loan { id guid borrower_full_name loan_amount created_at updated_at active is_last_completed_milestone_visible loan_milestones { __typename ...LoanMilestoneFragment } borrower_pairs { __typename ...BorrowerPairFragment } rate_locked rate_lock_enabled rate_lock_color ob_loan { __typename ...OBLoanFragment } appraisals { appraisal_histories { nodes { servicer_read } } } disclosure_alert_count pending_voa_orders needing_report_approval_voa_orders partner_can_view_doc_status_section partner_can_view_milestones partner_loan_task_count { complete total } }"
    }

    /**
     * loans is nullable, so a null loans field in the reply yields Data(loans = null), which
     * carries no page info.
     */
    class Data(
        val loans: Loans?
    ) : Query.Data {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
             if (other !is Data) return false
             return loans == other.loans 
        }

        override fun hashCode(): Int {
            var result =loans?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "Data(loans=$loans)"
    }

    /**
     * filteredTotal and pageInfo are non-null while nodes may be null. filteredTotal is a separate
     * server field, so its value is not tied to the size of nodes.
     */
    class Loans(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val nodes: List<Node>?
    ) {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
             if (other !is Loans) return false
            if (filteredTotal != other.filteredTotal ) return false
             if (pageInfo != other.pageInfo ) return false
             if (nodes != other.nodes ) return false
            return true 
        }

        override fun hashCode(): Int {
            // An Int hashes to itself, so filteredTotal = 3 starts the result at 3. It then
            // becomes 93 plus pageInfo's hash before nodes is folded in, and a null nodes adds 0.
            var result =filteredTotal.hashCode()
            result = 31 * result + pageInfo.hashCode()
            result = 31 * result + (nodes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Loans(filteredTotal=$filteredTotal, pageInfo=$pageInfo, nodes=$nodes)"
        
    }

    /**
     * endCursor can be null, while hasNextPage is non-null in every reply that parses into this
     * class.
     */
    class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean
    ) {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
             if (other !is PageInfo) return false
            if (endCursor != other.endCursor ) return false
             if (hasNextPage != other.hasNextPage ) return false
            return true 
        }

        override fun hashCode(): Int {
            // With endCursor null and hasNextPage false, the hash is 31 * 0 + 1237 = 1237.
            var result =endCursor?.hashCode() ?: 0
            result = 31 * result + hasNextPage.hashCode()
            return result
        }

        override fun toString(): String = "PageInfo(endCursor=$endCursor, hasNextPage=$hasNextPage)"
        
    }

    /**
     * __typename is kept beside the fragment so each node's concrete type is known;
     * paginatedLoanSnapshotFragment is non-null, so every node carries the snapshot fields.
     */
    class Node(
        val __typename: String,
        val paginatedLoanSnapshotFragment: PaginatedLoanSnapshotFragment
    ) {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
             if (other !is Node) return false
            if (__typename != other.__typename ) return false
             if (paginatedLoanSnapshotFragment != other.paginatedLoanSnapshotFragment ) return false
            return true 
        }

        override fun hashCode(): Int {
            var result =__typename.hashCode()
            result = 31 * result + paginatedLoanSnapshotFragment.hashCode()
            return result
        }

        override fun toString(): String = "Node(__typename=$__typename, paginatedLoanSnapshotFragment=$paginatedLoanSnapshotFragment)"
        
    }
}
