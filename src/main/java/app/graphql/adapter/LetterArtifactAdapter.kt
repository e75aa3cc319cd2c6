/*
 * Converts one dynamic letter of LoanDynamicLettersQuery between JSON and
 * LoanDynamicLettersQuery.DynamicLetter. Besides plain strings, it handles three cases: createdAt,
 * a custom date-time scalar looked up at run time in customScalarAdapters; formType, an enum read
 * and written by TokenAdapter; and artifact, a nested object handled by GuidAdapter. formType is
 * the only required field.
 */
package app.graphql.adapter

import app.graphql.LoanDynamicLettersQuery
import loan.model.DateTimeScalars
import loan.model.DynamicLetterType
import app.graphql.adapter2.TokenAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

object LetterArtifactAdapter : Adapter<LoanDynamicLettersQuery.DynamicLetter> {
    private val RESPONSE_NAMES = listOf<String>(
      "letterAmount",
      "createdAt",
      "formType",
      "artifact",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDynamicLettersQuery.DynamicLetter {
      var letterAmount: String? = null
      var createdAt: Date? = null
      var formType: DynamicLetterType? = null
      var artifact: LoanDynamicLettersQuery.Artifact? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up by DateTimeScalars.type on each call. Whatever adapter
          // is registered for that type in customScalarAdapters sets the date format, both here
          // and in toJson.
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> formType = TokenAdapter.fromJson(reader, customScalarAdapters)
          3 -> artifact = GuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A letter without formType makes !! throw NullPointerException, while a missing
      // letterAmount, createdAt or artifact becomes null.
      return LoanDynamicLettersQuery.DynamicLetter(
          letterAmount = letterAmount,
          createdAt = createdAt,
          formType = formType!!,
          artifact = artifact
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDynamicLettersQuery.DynamicLetter) {
        writer.name("letterAmount")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)
        writer.name("createdAt")
        // This uses the same registered scalar adapter as fromJson, so dates are read and written
        // in one format.
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("formType")
        TokenAdapter.toJson(writer, customScalarAdapters, value.formType)
        writer.name("artifact")
        GuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artifact)
    }
}
