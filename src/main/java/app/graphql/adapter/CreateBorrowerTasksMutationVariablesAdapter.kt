/*
 * Writes CreateBorrowerTasksMutation's variables into a JSON object that the caller has already
 * opened. tasks is always written, and each Optional only when it is Present.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import app.graphql.adapter2.DisclosureInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object CreateBorrowerTasksMutationVariablesAdapter {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation) {
    // Absent omits the key, while Present(null) writes an explicit null. For example, loanGuid
    // Absent with borrowerID Present(null) gives tasks and borrowerID: null, and no loanGuid key.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      // present() unwraps Optional.Present before NullableStringAdapter writes the string or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    writer.name("tasks")
    // tasks is not Optional, so its key is always written, with each item going through
    // DisclosureInputAdapter.
    DisclosureInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.tasks)
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.borrowerID)
    }
  }
}
