/*
 * Converts a ShareFlowSacSearchQuery.ServicerActivationCode object between JSON and Kotlin, with a
 * required string id and a nullable string code. fromJson fills the two locals by the index that
 * selectName returns for each key, so the keys may arrive in either order, and then builds the
 * object. toJson writes id and then code.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdCodeAdapter : Adapter<ShareFlowSacSearchQuery.ServicerActivationCode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.ServicerActivationCode {
        var id: String? = null
        var code: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException if the response had no id key, while a missing code
        // simply leaves code null.
        return ShareFlowSacSearchQuery.ServicerActivationCode(
            id = id!!,
            code = code,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.ServicerActivationCode) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    private val NAMES: List<String> = listOf("id", "code")
}
