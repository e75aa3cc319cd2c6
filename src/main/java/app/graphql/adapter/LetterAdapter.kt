/*
 * Converts one dynamic letter between JSON and LoanAppDynamicLetter. It carries an optional amount
 * string, an optional creation date, a required letter type read by TokenAdapter, and an optional
 * artifact object handled by GuidAdapter6. fromJson fills whichever of the four keys appear, in
 * any order, and builds the letter when the object ends. toJson writes all four keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.LoanAppDynamicLettersQuery.DynamicLetter as LoanAppDynamicLetter
import app.graphql.LoanAppDynamicLettersQuery.Artifact as LoanAppDynamicLettersArtifact
import app.graphql.adapter2.TokenAdapter
import loan.model.DateTimeScalars
import loan.model.DynamicLetterType
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.d_2.nullable
import A3.d_2.obj

object LetterAdapter : Adapter<LoanAppDynamicLetter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDynamicLetter {
        var letterAmount: String? = null
        var createdAt: Date? = null
        var formType: DynamicLetterType? = null
        var artifact: LoanAppDynamicLettersArtifact? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The date adapter is looked up from customScalarAdapters by DateTimeScalars.type
                // on every call, so the caller's CustomScalarAdapters must hold an adapter for
                // that scalar. toJson repeats the same lookup.
                1 -> createdAt = nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).fromJson(reader, customScalarAdapters)
                2 -> formType = TokenAdapter.fromJson(reader, customScalarAdapters)
                3 -> artifact = nullable(obj(GuidAdapter6)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only formType is required. A letter with no formType key fails at formType!! with a
        // NullPointerException, while the other three fields simply stay null.
        return LoanAppDynamicLetter(
            letterAmount = letterAmount,
            createdAt = createdAt,
            formType = formType!!,
            artifact = artifact
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoanAppDynamicLetter
    ) {
        writer.name("letterAmount")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)
        writer.name("createdAt")
        nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("formType")
        TokenAdapter.toJson(writer, customScalarAdapters, value.formType)
        writer.name("artifact")
        nullable(obj(GuidAdapter6)).toJson(writer, customScalarAdapters, value.artifact)
    }

  private val RESPONSE_NAMES: List<String> = listOf("letterAmount", "createdAt", "formType",
      "artifact")
}
