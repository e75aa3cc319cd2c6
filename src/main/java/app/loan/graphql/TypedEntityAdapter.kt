/*
 * Reads and writes a user loan app as its __typename plus the fields LoanAppAdapter2 handles, all
 * in one flat JSON object. fromJson reads __typename, rewinds, and lets LoanAppAdapter2 read the
 * same object again. toJson writes __typename and then the fragment's fields into the object that
 * is still open.
 */
package app.loan.graphql

import app.loan.graphql.SylaVio.UserLoanApp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedEntityAdapter : Adapter<UserLoanApp> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
        var typename__: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val string = typename__
        // The fragment's fields sit on the same object, so read it again from the start
        reader.rewind()
        val loanAppOverview = LoanAppAdapter2.fromJson(reader, customScalarAdapters)
        // If __typename is missing, !! throws here, but only after LoanAppAdapter2 has already
        // read the object.
        return UserLoanApp(string!!, loanAppOverview)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoanApp) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields go into the same object right after __typename, which is the flat
        // shape fromJson reads back.
        LoanAppAdapter2.toJson(writer, customScalarAdapters, value.loanAppOverview)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
