/*
 * Converts an app user object to and from AppUserQuery.App_user, which keeps __typename next to a
 * loanAppUserFragment parsed by UserFragmentAdapter. The __typename scan must run before the
 * rewind and the fragment read after it, since the scan has already moved the reader through the
 * object.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery
import app.loan.graphql.UserFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameHolderAdapter : Adapter<AppUserQuery.App_user> {
  private val RESPONSE_NAMES = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUserQuery.App_user {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val loanAppUserFragment = UserFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes !! throw NullPointerException before the App_user is built.
    return AppUserQuery.App_user(
      __typename = __typename!!,
      loanAppUserFragment = loanAppUserFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUserQuery.App_user,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No object is opened or closed here; the fragment's fields follow __typename inside the
    // caller's object.
    UserFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
  }
}
