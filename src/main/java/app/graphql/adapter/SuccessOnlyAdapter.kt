/*
 * Converts the result of the VOA borrower fix-link mutation, whose only field is a required
 * boolean "success". fromJson reads the flag by its index in RESPONSE_NAMES, and toJson writes it
 * back under the same key.
 */
package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link]
 */
object SuccessOnlyAdapter: Adapter<VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link {
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter is not wrapped in nullable(), so the value must be a JSON
                // boolean.
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // success!! throws if the key never appeared, so an empty object cannot be read.
        return VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link(
            success = success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    private val RESPONSE_NAMES = listOf("success")
}
