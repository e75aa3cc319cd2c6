/*
 * Maps the title, description and guid strings of
 * LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp to and from JSON. fromJson
 * collects the three keys in whatever order they arrive and then builds the object, while toJson
 * always writes them as title, description, guid.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleDescriptionAdapter: Adapter<LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp
      {
    var title: String? = null
    var description: String? = null
    var guid: String? = null
    while (true) {
      // Indices follow FIELD_NAMES, so 0 is title, 1 is description and 2 is guid. Reordering that
      // list without changing these branches would put values into the wrong fields.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required: a key missing from the object leaves its variable null, and
    // the !! throws.
    return LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp(
      title = title!!,
      description = description!!,
      guid = guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  private val FIELD_NAMES: List<String> = listOf("title", "description", "guid")

  const val VERSION: Int = 8
}
