/*
 * Decodes and encodes the data root of the merchants query, a required list of merchant objects
 * that are each handled by TypedValueAdapter.
 */
package app.graphql.adapter

import app.graphql.MerchantsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [MerchantsQuery.Data].
 *
 * @see MerchantsQuery.Data
 */
object MerchantsAdapter : Adapter<MerchantsQuery.Data> {
    private val RESPONSE_NAMES = listOf("merchants")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MerchantsQuery.Data {
        // Neither the list nor its elements are wrapped in nullable, unlike the partner lists in
        // AgentsAdapter2 and LoansAdapter3.
        var merchants: List<MerchantsQuery.Merchant>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    merchants =
                        Adapters.list(Adapters.obj(TypedValueAdapter, true)).fromJson(
                            reader,
                            customScalarAdapters
                        )
                else -> break
            }
        }
        // If the response lacks the merchants key, merchants is still null and !! throws
        // NullPointerException. An empty array is accepted and gives an empty list.
        return MerchantsQuery.Data(merchants = merchants!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MerchantsQuery.Data,
    ) {
        writer.name("merchants")
        Adapters.list(Adapters.obj(TypedValueAdapter, true)).toJson(
            writer,
            customScalarAdapters,
            value.merchants
        )
    }
}
