/*
 * Maps LoanDetailsGroupFragment.OnLoanDetailsGroup, a group with a required title string and a
 * required array of rows. Each row object is handed to RecordDetailsAdapter, both when reading and
 * when writing.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.loan.graphql.RecordDetailsAdapter as RecordDetails

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object TitleRowsAdapter : Adapter<LoanDetailsGroupFragment.OnLoanDetailsGroup> {
  private val TITLE_ROWS_KEYS: List<String> = listOf("title", "rows")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsGroupFragment.OnLoanDetailsGroup {
    var title: String? = null
    var rows: List<LoanDetailsGroupFragment.Row>? = null
    do {
      when (reader.selectName(TITLE_ROWS_KEYS)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and applies the buffered obj(true) row adapter to each
        // element. No nullable() wrapper is applied to the list or its elements, and an empty
        // array [] gives an empty list.
        1 -> rows =
            RecordDetails.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // Both fields are required, so a missing title or rows throws at its !! check.
    return LoanDetailsGroupFragment.OnLoanDetailsGroup(
      title = title!!,
      rows = rows!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsGroupFragment.OnLoanDetailsGroup,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("rows")
    // Writes rows as a JSON array through the same obj(true).list() chain used for reading.
    RecordDetails.obj(true).list().toJson(writer, customScalarAdapters, value.rows)
  }
}
