/*
 * Writes the variables of SubmitComplianceQuestionsMutation as JSON fields: answers and loanGuid
 * every time, businessChannel only when it is set. Reading them back is refused.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

public object AnswersInputAdapter : Adapter<SubmitComplianceQuestionsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitComplianceQuestionsMutation {
    // Reading this type from a response is not supported, and every call throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitComplianceQuestionsMutation
  ) {
    // Both required fields are written first and without any check, so value.answers and
    // value.loanGuid must hold strings.
    writer.name("answers")
    StringAdapter.toJson(writer, customScalarAdapters, value.answers)

    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

    // An Optional.Absent businessChannel leaves the key out of the variables object entirely,
    // rather than writing it.
    if (value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
