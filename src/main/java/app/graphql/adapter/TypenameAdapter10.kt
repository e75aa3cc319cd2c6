/*
 * Converts AppUserLoansAndAppsQuery.LoanApp between JSON and Kotlin as a __typename string plus a
 * loanAppFragment. The imported DocumentAdapter, aliased as LoanAppFragmentImpl_ResponseAdapter,
 * reads the fragment from the same JSON object. fromJson scans the object for __typename, rewinds,
 * and then lets the fragment adapter parse its own fields. toJson writes __typename and then the
 * fragment's fields into one object.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import app.loan.graphql.DocumentAdapter as LoanAppFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter10 : Adapter<AppUserLoansAndAppsQuery.LoanApp> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.LoanApp {
        var typename: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads the same object again from the start
        reader.rewind()
        val loanAppFragment = LoanAppFragmentImpl_ResponseAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when the object had no __typename key.
        return AppUserLoansAndAppsQuery.LoanApp(
            __typename = typename!!,
            loanAppFragment = loanAppFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.LoanApp) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name() call comes before this one, so the fragment writes its fields into the current
        // object rather than into a nested one.
        LoanAppFragmentImpl_ResponseAdapter.toJson(writer, customScalarAdapters, value.loanAppFragment)
    }

    private val NAMES: List<String> = listOf("__typename")
}
