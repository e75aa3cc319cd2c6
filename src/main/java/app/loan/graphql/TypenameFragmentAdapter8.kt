/*
 * Builds an AusFinding.Recommendation from JSON by reading __typename, rewinding to the object's
 * start and passing the whole object to MessageAdapter2, which produces ausRecommendation. toJson
 * writes __typename followed by MessageAdapter2's output into one object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter8 : Adapter<AusFinding.Recommendation> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFinding.Recommendation {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind, MessageAdapter2 would begin after the keys the typename loop
        // already consumed.
        reader.rewind()
        val __recommendation = MessageAdapter2.fromJson(reader, customScalarAdapters)
        return AusFinding.Recommendation(
            __typename = _typename!!,
            ausRecommendation = __recommendation
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFinding.Recommendation
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // MessageAdapter2 writes into the same object right after __typename, since nothing here
        // opens a nested one.
        MessageAdapter2.toJson(writer, customScalarAdapters, value.ausRecommendation)
    }


    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    internal const val VERSION = 8

}
