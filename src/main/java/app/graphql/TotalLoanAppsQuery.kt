/*
 * Defines a GraphQL query that returns only filteredTotal, the count of a servicer profile's user
 * loan apps matching the same six variables that PaginatedLoanAppsQuery accepts. Every variable
 * defaults to Optional.Absent, so a caller can supply only the filters it needs. Variables are
 * written by SearchInputAdapter, and the response adapter from ServicerProfileAdapter9 builds
 * TotalLoanAppsData, whose servicerProfile and userLoanApps levels may each be null.
 */
package app.graphql

import app.graphql.adapter.SearchInputAdapter
import app.graphql.adapter.ServicerProfileAdapter9
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.FilterUserLoanAppType

/**
 * Each variable's type mirrors the query's declared variable; searchFields maps to [String!], so
 * its list entries are non-null.
 */
class TotalLoanAppsQuery(
    val search: Optional<String?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val filters: Optional<FilterUserLoanAppType?> = Optional.Absent,
    val order: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent,
) : Query<TotalLoanAppsQuery.TotalLoanAppsData> {
    override fun rootField() = A3.rootOf("Query")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter() = ServicerProfileAdapter9.obj()

    override fun document() = TotalLoanAppsQueryDocument.queryText()

    /**
     * Equality compares each of the six Optional variables, so Optional.Absent and a present null
     * value count as different inputs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotalLoanAppsQuery) return false

        if (search != other.search) return false
        if (pageSize != other.pageSize) return false
        if (after != other.after) return false
        if (filters != other.filters) return false
        if (order != other.order) return false
        if (searchFields != other.searchFields) return false
        return true
    }

    /**
     * Folds the six hashes with multiplier 31 in declaration order; for example, hashes 1, 0, 0,
     * 0, 0, 0 give 1 * 31^5 = 28,629,151.
     */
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
     * Fixed string returned as-is; it is not derived from queryText().
     */
    override fun id() =
        "00702d4eb2296115fb6c87a057b7c8045e72bde1e7327d2d4f411a6db644f772"

    /**
     * Matches the operation name LOTotalLoanApps in the document text.
     */
    override fun name() = "LOTotalLoanApps"

    override fun toString(): String {
        return "LOTotalLoanAppsQuery(search=$search, pageSize=$pageSize, after=$after, filters=$filters, order=$order, searchFields=$searchFields)"
    }

    companion object TotalLoanAppsQueryDocument {
        /**
         * Takes the same arguments as the paginated query, with pageSize sent as first and
         * searchFields as search_fields, but the selection asks only for filteredTotal.
         */
        fun queryText() =
            """query LOTotalLoanApps(${'$'}search: String, ${'$'}pageSize: Int, ${'$'}after: String, ${'$'}filters: FilterUserLoanAppType, ${'$'}order: String, ${'$'}searchFields: [String!]) { servicer_profile { user_loan_apps(search: ${'$'}search, first: ${'$'}pageSize, after: ${'$'}after, filters: ${'$'}filters, order: ${'$'}order, search_fields: ${'$'}searchFields) { filteredTotal } } }"""
    }

    data class TotalLoanAppsData(
        val servicerProfile: TotalLoanAppsServicerProfile?,
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TotalLoanAppsData) return false

            if (servicerProfile != other.servicerProfile) return false
            return true
        }

        override fun hashCode(): Int {
            return servicerProfile?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(servicer_profile=$servicerProfile)"
        }
    }

    data class TotalLoanAppsServicerProfile(
        val userLoanApps: TotalLoanAppsUserLoanApps?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TotalLoanAppsServicerProfile) return false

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
     * filteredTotal is a non-null Int, and hashCode returns it unchanged, so a total of 42 hashes
     * to 42.
     */
    data class TotalLoanAppsUserLoanApps(
        val filteredTotal: Int,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TotalLoanAppsUserLoanApps) return false

            if (filteredTotal != other.filteredTotal) return false
            return true
        }

        override fun hashCode(): Int {
            return filteredTotal
        }

        override fun toString(): String {
            return "User_loan_apps(filteredTotal=$filteredTotal)"
        }
    }
}
