/*
 * Reads and writes a LoanAppUserFragment.User as JSON through the Apollo Adapter interface,
 * handling only its nullable "email" field; both methods work on the fields of an object the
 * caller has already opened, since neither begins nor ends one.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailAdapter : Adapter<LoanAppUserFragment.User> {
  @Suppress(
      "NAME_SHADOWING", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER",
      "LocalVariableName"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.User {
    var email: String? = null
    while(true) {
      // For {"email": null} the first call yields 0 and stores null, the next yields an index with
      // no branch and breaks, giving User(email = null).
      when(reader.selectName(FIELD_NAMES)) {
        0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanAppUserFragment.User(
      email = email
    )
  }

  @Suppress("NAME_SHADOWING", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanAppUserFragment.User
  ) {
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "email"
  )
}
