/*
 * Converts a loan details object to and from LoanDetailsQuery.LoanDetails, which holds __typename
 * and a loanDetailsFragment read and written by LoanSubtypeAdapter. fromJson scans for __typename,
 * rewinds, then lets LoanSubtypeAdapter read the whole object. toJson mirrors this by writing
 * __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import app.loan.graphql.LoanSubtypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameWrapperAdapter5 : Adapter<LoanDetailsQuery.LoanDetails> {
  private val RESPONSE_NAMES = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsQuery.LoanDetails {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val loanDetailsFragment = LoanSubtypeAdapter.fromJson(reader, customScalarAdapters)
    // If the object had no __typename, !! throws NullPointerException here, after the fragment has
    // already been read.
    return LoanDetailsQuery.LoanDetails(
      typename = __typename!!,
      loanDetailsFragment = loanDetailsFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsQuery.LoanDetails,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.getTypename())

    LoanSubtypeAdapter.toJson(writer, customScalarAdapters, value.getLoanDetailsFragment())
  }
}
