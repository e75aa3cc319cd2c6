/*
 * Reads and writes the OnLoanDetailsLoanApplicationStatus part of a
 * LoanDetailsLoanApplicationStatusFragment as JSON. toJson emits six name/value pairs in
 * RESPONSE_NAMES order without opening an object itself. fromJson walks the keys, maps each to its
 * index in RESPONSE_NAMES, and builds the result once selectName returns an index outside the
 * branches. Five fields are required, and only loanAppGuid may be absent or null.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanSectionAdapter: Adapter<LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus> {
  /**
   * The list index drives the when branches in fromJson; for example, "useEmbedded" is 3 and is
   * decoded with BooleanAdapter, so the list and the branches must change together.
   */
  private val RESPONSE_NAMES = listOf(
    "title",

    "description",

    "buttonText",

    "useEmbedded",

    "allowChanges",

    "loanAppGuid"
    )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
     writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
     writer.name("buttonText")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
     writer.name("useEmbedded")
    // Both flags go through the non-null BooleanAdapter; loanAppGuid alone uses the nullable
    // string adapter.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useEmbedded)
     writer.name("allowChanges")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowChanges)
     writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus {
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var useEmbedded: Boolean? = null
    var allowChanges: Boolean? = null
    var loanAppGuid: String? = null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          title = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        1 -> {
          description = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        2 -> {
          buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        3 -> {
          useEmbedded = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        
        4 -> {
          allowChanges = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        
        5 -> {
          loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        else -> break
      }
    }
    // A missing title, description, buttonText, useEmbedded or allowChanges makes its !! assertion
    // throw a NullPointerException here, after the whole object has been consumed.
    return LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus(
      title = title!!,
      description = description!!,
      buttonText = buttonText!!,
      useEmbedded = useEmbedded!!,
      allowChanges = allowChanges!!,
      loanAppGuid = loanAppGuid,
    )
  }

}
