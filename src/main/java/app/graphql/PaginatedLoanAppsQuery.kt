/*
 * Defines a cursor-paginated GraphQL query for a servicer profile's user loan apps, with six
 * optional variables for search text, page size, cursor, filters, order and search fields. The
 * query text sends pageSize as the first argument and after as the cursor, and requests a pageInfo
 * block plus nodes, each spread into the PageInfoDetails and PaginatedLoanAppFragment fragments.
 * serializeVariables hands the instance to SearchQueryInputAdapter2, and adapter() parses the
 * reply into PaginatedLoanAppsData, whose servicerProfile and userLoanApps levels may be null
 * while pageInfo may not. A caller can take endCursor from one page's PageInfoDetails and pass it
 * as after to request the next page while hasNextPage holds.
 */
package app.graphql

import app.graphql.adapter.SearchQueryInputAdapter2
import app.graphql.adapter.ServicerProfileAdapter8
import app.loan.graphql.PageInfoDetails
import app.loan.graphql.PaginatedLoanAppFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import loan.model.FilterUserLoanAppType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Unlike TotalLoanAppsQuery, no variable has a default, so each call site must pass every
 * Optional, using Optional.Absent for any it leaves unset.
 */
class PaginatedLoanAppsQuery(
    val search: Optional<String?>,
    val pageSize: Optional<Int?>,
    val after: Optional<String?>,
    val filters: Optional<FilterUserLoanAppType?>,
    val order: Optional<String?>,
    val searchFields: Optional<List<String>?>,
) : Query<PaginatedLoanAppsQuery.PaginatedLoanAppsData> {
    override fun rootField() = A3.rootOf("Query")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchQueryInputAdapter2.writeValue(writer, customScalarAdapters, this)
    }

    override fun adapter() = ServicerProfileAdapter8.obj()

    override fun document() = PaginatedLoanAppsQueryDocument.queryText()

    /**
     * Equality and hashing cover all six variables in declaration order; hashCode folds them as
     * ((h1 * 31 + h2) * 31 + h3) and so on, so reordering the lines changes every hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginatedLoanAppsQuery) return false

        if (search != other.search) return false
        if (pageSize != other.pageSize) return false
        if (after != other.after) return false
        if (filters != other.filters) return false
        if (order != other.order) return false
        if (searchFields != other.searchFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = search.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + searchFields.hashCode()
        return result
    }

    /**
     * A fixed identifier string, not computed from queryText(), so editing the document leaves it
     * unchanged.
     */
    override fun id() =
        "e4b776b8e7f5e3c5d9055fb2d607901f5386d10e6d0c68120879a1b9621a6860"

    /**
     * Matches the operation name LOPaginatedLoanApps in queryText().
     */
    override fun name() = "LOPaginatedLoanApps"

    override fun toString(): String {
        return "LOPaginatedLoanAppsQuery(search=$search, pageSize=$pageSize, after=$after, filters=$filters, order=$order, searchFields=$searchFields)"
    }

    companion object PaginatedLoanAppsQueryDocument {
        /**
         * Fragment definitions follow the operation in the same string. LoanAppStatusFragment is
         * never spread by the operation itself, but it is needed because PaginatedLoanAppFragment
         * spreads it inside status. Each spread sits after __typename, so every pageInfo, node and
         * status object carries its type name.
         */
        fun queryText() =
            """query LOPaginatedLoanApps(${'$'}search: String, ${'$'}pageSize: Int, ${'$'}after: String, ${'$'}filters: FilterUserLoanAppType, ${'$'}order: String, ${'$'}searchFields: [String!]) { servicer_profile { user_loan_apps(search: ${'$'}search, first: ${'$'}pageSize, after: ${'$'}after, filters: ${'$'}filters, order: ${'$'}order, search_fields: ${'$'}searchFields) { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...PaginatedLoanAppFragment } } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment LoanAppStatusFragment on UserLoanAppStatus { rejected submitted started }  fragment PaginatedLoanAppFragment on UserLoanApp { id guid borrower_name submitted_at pending_voa_orders needing_report_approval_voa_orders status { __typename ...LoanAppStatusFragment } }"""
    }

    data class PaginatedLoanAppsData(
        val servicerProfile: PaginatedLoanAppsServicerProfile?,
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaginatedLoanAppsData) return false

            if (servicerProfile != other.servicerProfile) return false
            return true
        }

        override fun hashCode(): Int {
            return servicerProfile?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Prints the GraphQL field name servicer_profile rather than the Kotlin property name.
            return "Data(servicer_profile=$servicerProfile)"
        }
    }

    data class PaginatedLoanAppsServicerProfile(
        val userLoanApps: PaginatedLoanAppsUserLoanApps?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaginatedLoanAppsServicerProfile) return false

            if (userLoanApps != other.userLoanApps) return false
            return true
        }

        override fun hashCode(): Int {
            return userLoanApps?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Servicer_profile(user_loan_apps=$userLoanApps)"
        }
    }

    /**
     * pageInfo is non-null, while nodes may be a null list or hold null entries. In hashCode a
     * null nodes list adds 0, so a result whose pageInfo hashes to 5 and has no nodes hashes to 5
     * * 31 = 155.
     */
    data class PaginatedLoanAppsUserLoanApps(
        val pageInfo: PaginatedLoanAppsPageInfo,
        val nodes: List<PaginatedLoanAppsNode?>?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaginatedLoanAppsUserLoanApps) return false

            if (pageInfo != other.pageInfo) return false
            if (nodes != other.nodes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pageInfo.hashCode()
            result = 31 * result + (nodes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "User_loan_apps(pageInfo=$pageInfo, nodes=$nodes)"
        }
    }

    /**
     * Keeps the __typename value next to the fragment data parsed from the same object; both
     * fields take part in equality.
     */
    data class PaginatedLoanAppsPageInfo(
        val typename: String,
        val pageInfoDetails: PageInfoDetails,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaginatedLoanAppsPageInfo) return false

            if (typename != other.typename) return false
            if (pageInfoDetails != other.pageInfoDetails) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + pageInfoDetails.hashCode()
            return result
        }

        override fun toString(): String {
            return "PageInfo(__typename=$typename, pageInfoDetails=$pageInfoDetails)"
        }
    }

    /**
     * Wraps one loan app as its typename plus the fields of PaginatedLoanAppFragment.
     */
    data class PaginatedLoanAppsNode(
        val typename: String,
        val paginatedLoanAppFragment: PaginatedLoanAppFragment,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaginatedLoanAppsNode) return false

            if (typename != other.typename) return false
            if (paginatedLoanAppFragment != other.paginatedLoanAppFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + paginatedLoanAppFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Node(__typename=$typename, paginatedLoanAppFragment=$paginatedLoanAppFragment)"
        }
    }
}
