/*
 * Maps AusFindings.BorrowerCreditScore, an object that pairs an optional integer applicant_id with
 * an optional nested credit_data object. In both directions the nested object goes to
 * UnknownAdapter through obj().nullable(), so this adapter itself only handles the two outer keys.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object CreditApplicantAdapter : Adapter<AusFindings.BorrowerCreditScore> {
  private val APPLICANT_KEYS: List<String> = listOf("applicant_id", "credit_data")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      : AusFindings.BorrowerCreditScore {
    var applicantId: Int? = null
    var creditData: AusFindings.CreditData? = null
    do {
      when (reader.selectName(APPLICANT_KEYS)) {
        // NullableIntAdapter accepts a missing or null applicant_id and leaves it null.
        0 -> applicantId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // obj() here is unbuffered, so UnknownAdapter reads straight from the stream, and
        // nullable() maps a JSON null to a null credit_data.
        1 -> creditData = UnknownAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    } while (true)
    // Neither field is required, so absent keys never cause a throw here; {} gives
    // BorrowerCreditScore(null, null).
    return AusFindings.BorrowerCreditScore(
      applicant_id = applicantId,
      credit_data = creditData
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindings.BorrowerCreditScore,
  ) {
    writer.name("applicant_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.applicant_id)
    writer.name("credit_data")
    // Writing uses the same obj().nullable() chain, so a null credit_data is written as JSON null
    // and a present one as a nested object.
    UnknownAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.credit_data)
  }
}
