/*
 * Reads and writes the effective_bio object of a LoProfileFragment, which holds a single optional
 * "bio" string; AgentProfileAdapter calls it through obj().nullable().
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BioAdapter : Adapter<LoProfileFragment.EffectiveBio> {
    private val RESPONSE_NAMES: List<String> = listOf("bio")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoProfileFragment.EffectiveBio {
        var bio: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without a bio key, including an empty object, still yields an EffectiveBio
        // whose bio is null.
        return LoProfileFragment.EffectiveBio(bio = bio)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoProfileFragment.EffectiveBio,
    ) {
        // Only the bio pair is written here; the surrounding braces come from the obj() wrapper
        // that calls this adapter.
        writer.name("bio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
    }
}
