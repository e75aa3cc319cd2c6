/*
 * Wraps the loan_limits array, reading and writing each element with LoanLimitAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanLimitsAdapter : Adapter<LoanLimitsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("loan_limits")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanLimitsFragment {
    var loanLimits: List<LoanLimitsFragment.LoanLimit>? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() is not buffered because LoanLimitAdapter never rewinds. A null or missing array
        // gives a null list, while each element inside must be an object.
        0 -> loanLimits =
            LoanLimitAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return LoanLimitsFragment(loanLimits)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanLimitsFragment) {
    writer.name("loan_limits")
    // A null list is written as JSON null under the loan_limits key.
    LoanLimitAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.loanLimits)
  }
}
