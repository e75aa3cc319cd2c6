/*
 * Converts an app user record holding two nullable lists, loans and loanApps, whose elements are
 * decoded by TypedCollectionAdapter and TypenameAdapter10 respectively. fromJson picks each list
 * out by key in any order, and toJson emits both keys in a fixed loans-then-loanApps order through
 * matching adapter chains.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [AppUserLoansAndAppsQuery.AppUser].
 *
 * @see AppUserLoansAndAppsQuery.AppUser
 */
object LoansAdapter3 : Adapter<AppUserLoansAndAppsQuery.App_user> {
    /**
     * Index 0 maps to loans and index 1 maps to loanApps in the when below, so the list and the
     * branches must stay in step.
     */
    private val RESPONSE_NAMES = listOf("loans", "loanApps")

    const val STABILITY = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AppUserLoansAndAppsQuery.App_user {
        var loans: List<AppUserLoansAndAppsQuery.Loan?>? = null
        var loanApps: List<AppUserLoansAndAppsQuery.LoanApp?>? = null
        // Any selectName result other than 0 or 1 ends the loop. A missing key leaves its list
        // null, which the constructor accepts, so neither field is required.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loans = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypedCollectionAdapter, true)))).fromJson(reader, customScalarAdapters)
                1 -> loanApps = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameAdapter10, true)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AppUserLoansAndAppsQuery.App_user(
            loans = loans,
            loanApps = loanApps
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUserLoansAndAppsQuery.App_user,
    ) {
        writer.name("loans")
        // Both keys are always written. A null list becomes a JSON null, and null elements inside
        // a list are written as nulls in their positions.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypedCollectionAdapter, true)))).toJson(writer, customScalarAdapters, value.loans)
        writer.name("loanApps")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameAdapter10, true)))).toJson(writer, customScalarAdapters, value.loanApps)
    }
}
