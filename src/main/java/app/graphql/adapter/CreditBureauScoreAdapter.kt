/*
 * Converts a credit score object, holding a bureau string and an integer score, between JSON and
 * GetCreditStatusQuery.CreditScore. Both fields are required: reading fails if either is absent,
 * and writing emits both.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditBureauScoreAdapter : Adapter<GetCreditStatusQuery.CreditScore> {
    private val RESPONSE_NAMES = listOf("bureau", "score")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCreditStatusQuery.CreditScore {
        var _bureau: String? = null
        var _score: Int? = null
        // Fields may come in any order. The loop stops at the first selectName result that is
        // neither 0 nor 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _bureau = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _score = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields must have been read as non-null values. With {"score": 700} alone, _bureau
        // stays null and the !! throws NullPointerException instead of building a partial score.
        return GetCreditStatusQuery.CreditScore(
            bureau = _bureau!!,
            score = _score!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCreditStatusQuery.CreditScore,
    ) {
        // Writes bureau, then score, into an object the caller has already begun.
        writer.name("bureau")
        StringAdapter.toJson(writer, customScalarAdapters, value.bureau)
        writer.name("score")
        IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
}
