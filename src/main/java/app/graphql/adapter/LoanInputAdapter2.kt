/*
 * Writes the four optional GUID arguments of LoanDetailsLoanDocFolderQuery as JSON fields and
 * never reads them back. Each field is emitted only when its value is Optional.Present, so the
 * output holds just the arguments the caller set.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object LoanInputAdapter2 : Adapter<LoanDetailsLoanDocFolderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderQuery {
    // Parsing is not supported here: fromJson always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery) {
    // An Optional.Absent value skips both the name and the value, so the key is left out entirely,
    // but a Present holding null still writes the name. For example, with only loanGuid set, the
    // output object has the single key loanGuid.
    if (value.loanDocFolderGuid is Optional.Present) {
      writer.name("loanDocFolderGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanDocFolderGuid)
    }
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }
}
