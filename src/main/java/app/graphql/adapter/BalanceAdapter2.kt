/*
 * Converts the account object of GetServicesScreenQuery between JSON and
 * GetServicesScreenQuery.Account1, which has a single nullable available_balance field. fromJson
 * and toJson keep no state, and both use the same key name.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BalanceAdapter2 : Adapter<GetServicesScreenQuery.Account1> {
    private val RESPONSE_KEYS = listOf("available_balance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Account1 {
        // This stays null if the key is absent or its value is JSON null. The Account1 is then
        // built with a null balance instead of failing.
        var availableBalance: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> availableBalance = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetServicesScreenQuery.Account1(
                    available_balance = availableBalance
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Account1) {
        // Only the name/value pair is written here, so the surrounding object must already be open
        // when this is called.
        writer.name("available_balance")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.available_balance)
    }
}
