/*
 * Maps the UserLoanApp result of CreateUserLoanAppMutation to and from JSON. Both keys are read as
 * plain strings and written back in the same order.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EmbeddedLinkAdapter : Adapter<CreateUserLoanAppMutation.UserLoanApp> {
    /**
     * The JSON key "embedded_url" differs from the Kotlin property embeddedUrl, so the name
     * appears here and again in toJson. Changing one without the other breaks the round trip.
     */
    private val RESPONSE_FIELDS = listOf("guid", "embedded_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppMutation.UserLoanApp {
        var guid: String? = null
        var embeddedUrl: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> embeddedUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are required. A response missing either key fails at its !! with
        // NullPointerException.
        return CreateUserLoanAppMutation.UserLoanApp(
          guid = guid!!, 
          embeddedUrl = embeddedUrl!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppMutation.UserLoanApp) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("embedded_url")
        StringAdapter.toJson(writer, customScalarAdapters, value.embeddedUrl)
    }
}
