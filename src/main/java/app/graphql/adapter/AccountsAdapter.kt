/*
 * Converts the account report object of a GraphQL response between JSON and its Kotlin model,
 * which holds one required "accounts" array. fromJson reads the object's keys and hands the array
 * to BalanceAdapter2, with each element read as an object inside a list. toJson writes the same
 * key back through the same adapter chain.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [GetServicesScreenQuery.AccountReport1]
 */
object AccountsAdapter: Adapter<GetServicesScreenQuery.Account_report1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Account_report1 {
        var accounts: List<GetServicesScreenQuery.Account1>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accounts = app.graphql.adapter.BalanceAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // accounts!! throws if the response had no "accounts" key, so the field is required even
        // though the local starts as null.
        return GetServicesScreenQuery.Account_report1(
            accounts = accounts!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Account_report1) {
        writer.name("accounts")
        // filterNotNull drops any null entries before the list reaches the element adapter, so
        // only real accounts are written.
        app.graphql.adapter.BalanceAdapter2.obj().list().toJson(writer, customScalarAdapters, value.accounts.filterNotNull())
    }

    private val RESPONSE_NAMES = listOf("accounts")
}
