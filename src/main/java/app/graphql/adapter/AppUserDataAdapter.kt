/*
 * Turns the user object of LoanAppButtonQuery to and from JSON. Its single nullable app_user field
 * holds an object that BorrowerActionButtonAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserDataAdapter : Adapter<LoanAppButtonQuery.User> {

    /**
     * Each name's position in this list is the number selectName returns, so index 0 must stay
     * matched to the app_user branch in fromJson.
     */
    val RESPONSE_NAMES = listOf("app_user")

    /**
     * Expects the reader to be inside the user object already. A missing or JSON-null app_user
     * leaves the field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.User {
        var _appUser: LoanAppButtonQuery.App_user? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _appUser = BorrowerActionButtonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LoanAppButtonQuery.User(
                app_user = _appUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.User) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the name/value pair and opens no object, so callers must wrap it, for example
     * through obj().
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.User) {
        writer.name("app_user")
        BorrowerActionButtonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
    }
}
