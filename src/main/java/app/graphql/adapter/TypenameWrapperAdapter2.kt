/*
 * Converts one audit log entry of LoanActivityEntriesQuery into a typename plus a
 * LoanActivityEntryFragment, and back. The typename is read in a first pass. The reader is then
 * rewound so that NotificationConnectionAdapter can read all of the entry's fields for the
 * fragment. On output, the typename and the fragment's fields share one JSON object, with
 * __typename written first.
 */
package app.graphql.adapter

import app.graphql.LoanActivityEntriesQuery
import app.loan.graphql.LoanActivityEntryFragment
import app.loan.graphql.NotificationConnectionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter2 : Adapter<LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries> {
  private val responseNames: List<String> = listOf("__typename")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries {
    var typename: String? = null
    // The loop stops at the first selectName result other than 0. The fragment pass below relies
    // on the rewind, not on where this loop stopped.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val loanActivityEntryFragment: LoanActivityEntryFragment =
        NotificationConnectionAdapter.fromJson(reader, customScalarAdapters)

    // typename is required: if the JSON held no __typename, the !! throws NullPointerException.
    return LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries(
      typename = typename!!,
      loanActivityEntryFragment = loanActivityEntryFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    NotificationConnectionAdapter.toJson(writer, customScalarAdapters, value.loanActivityEntryFragment)
  }
}
