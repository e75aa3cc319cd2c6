/*
 * Maps LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc to and from a JSON object
 * holding only its id string.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdFragmentAdapter : Adapter<FormRequestCompletedLoanDoc> {
  private val RESPONSE_NAMES: List<String> = listOf("id")

  /**
   * The id is required. If the object has no id key, _id stays null and the !! below throws a
   * NullPointerException rather than building a document without one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FormRequestCompletedLoanDoc {
    var _id: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FormRequestCompletedLoanDoc(
      id = _id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FormRequestCompletedLoanDoc,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
