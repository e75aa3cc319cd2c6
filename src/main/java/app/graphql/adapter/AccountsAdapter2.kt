/*
 * Converts the account report object of the services screen query between JSON and its Kotlin
 * model. The object holds one required list field, and each element of that list is read and
 * written through AvailableBalanceAdapter wrapped as an object adapter and then a list adapter.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.list
import A3.obj
import E3.JsonReader
import E3.JsonWriter
import app.graphql.GetServicesScreenQuery

object AccountsAdapter2 : Adapter<GetServicesScreenQuery.Account_report> {
    private val FIELD_NAMES = listOf(
        "accounts"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetServicesScreenQuery.Account_report {
        var accounts: List<GetServicesScreenQuery.Account>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> accounts = AvailableBalanceAdapter.obj().list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // accounts is required. If the response never named it, the !! throws NullPointerException
        // instead of building a report.
        return GetServicesScreenQuery.Account_report(
            accounts = accounts!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetServicesScreenQuery.Account_report
    ) {
        writer.name("accounts")
        // filterNotNull drops null entries before writing, so a held list of three with one null
        // is written as two elements.
        AvailableBalanceAdapter.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.accounts.filterNotNull()
        )
    }
}
