/*
 * Converts GetLOProfileQuery.Partner by pairing its __typename with fields that
 * UserFragmentAdapter reads and writes. fromJson reads the object twice: once for __typename, then
 * again from the start after the rewind, so that UserFragmentAdapter gets every field.
 * ServicerProfileAdapter wraps this adapter in obj(true), which buffers the object so the rewind
 * can work.
 */
package app.graphql.adapters

import app.graphql.fragments.UserFragmentAdapter
import app.graphql.queries.GetLOProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithProfileAdapter : Adapter<GetLOProfileQuery.Partner> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.Partner) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLOProfileQuery.Partner {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // UserFragmentAdapter reads from the beginning of the same object, not from where the
        // __typename loop stopped.
        val partnerFragment = UserFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The Kotlin property is named typename, but it holds the JSON __typename value; a missing
        // value makes the !! throw NullPointerException.
        return GetLOProfileQuery.Partner(
                typename = typename!!,
                partnerFragment = partnerFragment
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.Partner) {
        // The key written here is "__typename" even though the property is typename;
        // UserFragmentAdapter then writes its own fields into the same object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        UserFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
    )
}
