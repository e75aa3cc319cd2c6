/*
 * Reads and writes PaginatedLoanAppFragment.Status. It pairs the object's __typename with a status
 * fragment that StatusAdapter2 parses from the very same JSON object after a rewind.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanAppEntityAdapter : Adapter<PaginatedLoanAppFragment.Status> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Rewinding needs a reader that can go back over the object. LoanAppAdapter3 supplies one by
   * calling this adapter through obj(true).
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedLoanAppFragment.Status {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object, so the reader starts over
    val _statusFragment = StatusAdapter2.fromJson(reader.apply { rewind() }, customScalarAdapters)

    return PaginatedLoanAppFragment.Status(
      __typename = _typename!!,
      loanAppStatusFragment = _statusFragment
    )
  }

  /**
   * Writes no object braces itself. The field names go into whatever object the caller has opened,
   * and StatusAdapter2's fields follow __typename in that same object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedLoanAppFragment.Status,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StatusAdapter2.toJson(writer, customScalarAdapters, value.loanAppStatusFragment)
  }
}
