/*
 * Reads and writes SylaVio.Borrower as __typename plus a BorrowerOverview that AppUserAdapter
 * parses from the same JSON object, for every typename.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<SylaVio.Borrower> {
  private val KEYS: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SylaVio.Borrower {
    var __typename: String? = null
    // It is named loanBorrowerFragment here but stored as borrowerOverview in the result.
    var loanBorrowerFragment: BorrowerOverview? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read again from the start of the same object
    reader.rewind()
    loanBorrowerFragment = AppUserAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename throws NullPointerException from !! only after AppUserAdapter has
    // consumed the object.
    return SylaVio.Borrower(
      __typename = __typename!!,
      borrowerOverview = loanBorrowerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SylaVio.Borrower,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // This writes into the object already holding __typename, and the caller opens and closes it.
    AppUserAdapter.toJson(writer, customScalarAdapters, value.borrowerOverview)
  }
}
