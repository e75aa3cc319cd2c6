/*
 * Reads and writes the header fields of OnLoanDetailsHeader: two required strings, two optional
 * identifiers and an optional count. fromJson collects each field as selectName matches it and
 * checks the required ones only after the whole object is read. toJson emits all five keys in a
 * fixed order.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsHeaderFragment.OnLoanDetailsHeader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanHeaderAdapter: Adapter<OnLoanDetailsHeader> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "title",
    "type",
    "headerLoanGuid",
    "loanAppGuid",
    "badgeCount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnLoanDetailsHeader {
    var title: String? = null
    var type: String? = null
    var headerLoanGuid: String? = null
    var loanAppGuid: String? = null
    var badgeCount: Int? = null
    // Fields may arrive in any order, because each branch fills its own variable; the loop ends
    // once selectName returns an index outside 0 to 4.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> headerLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> badgeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title and type are required, so a response missing either throws at !!, while absent
    // optional fields simply stay null.
    return OnLoanDetailsHeader(
      title!!,
      type!!,
      headerLoanGuid,
      loanAppGuid,
      badgeCount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnLoanDetailsHeader,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("headerLoanGuid")
    // Null optional values are still written, as JSON null, so the output always carries all five
    // keys.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerLoanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("badgeCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.badgeCount)
  }
}
