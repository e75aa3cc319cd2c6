/*
 * Converts a UserLoanApp of GetRecentContactsQuery between JSON and Kotlin. fromJson gathers eight
 * keys, in any order, into nullable locals and then builds the object. It requires guid,
 * total_phases and phases_complete to be present, while the other five may be missing. writeValue
 * writes all eight keys in RESPONSE_NAMES order. The three date fields use the adapter that
 * customScalarAdapters returns for DateTimeScalars.type, fetched anew for each field.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.UserLoanApp
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.DateTimeScalars
import java.util.Date

object TaskDataAdapter : Adapter<UserLoanApp> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserLoanApp
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
    var guid: String? = null
    var submitted: Boolean? = null
    var submittedAt: Date? = null
    var createdAt: Date? = null
    var createdAtIndex: Int? = null
    var updatedAt: Date? = null
    var totalPhases: Int? = null
    var phasesComplete: Int? = null
    while (true) {
      // Indices follow RESPONSE_NAMES from guid at 0 to phases_complete at 7, so for example
      // "created_at_index" selects 4. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // guid and the two phase counts use non-null adapters and the rest use nullable ones. This
        // matches which values are forced with !! in the constructor call below.
        0 -> guid = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> submitted = Adapters.nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> submittedAt =
            Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).fromJson(reader,
            customScalarAdapters)
        3 -> createdAt =
            Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).fromJson(reader,
            customScalarAdapters)
        4 -> createdAtIndex = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> updatedAt =
            Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).fromJson(reader,
            customScalarAdapters)
        6 -> totalPhases = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        7 -> phasesComplete = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid, total_phases or phases_complete throws NullPointerException here. For
    // example, {"guid":"g","total_phases":5,"phases_complete":2} yields a UserLoanApp with those
    // three set and the other five fields null.
    return UserLoanApp(
        guid = guid!!,
        submitted = submitted,
        submittedAt = submittedAt,
        createdAt = createdAt,
        createdAtIndex = createdAtIndex,
        updatedAt = updatedAt,
        totalPhases = totalPhases!!,
        phasesComplete = phasesComplete!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserLoanApp
  ) {
    // Every key is written in RESPONSE_NAMES order, whether its value is null or not. The
    // enclosing object must already be open in writer, since toJson only forwards here.
    writer.name("guid")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("submitted")
    Adapters.nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
    // The date adapter is fetched again for each of the three date keys, so all three follow the
    // same DateTimeScalars registration.
    writer.name("submitted_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).toJson(writer,
        customScalarAdapters, value.submittedAt)
    writer.name("created_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).toJson(writer,
        customScalarAdapters, value.createdAt)
    writer.name("created_at_index")
    Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)
    writer.name("updated_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).toJson(writer,
        customScalarAdapters, value.updatedAt)
    writer.name("total_phases")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.totalPhases)
    writer.name("phases_complete")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
  }

  /**
   * Each name's position is the index its when branch in fromJson expects. Reordering this list
   * without the branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "submitted", "submitted_at",
      "created_at", "created_at_index", "updated_at", "total_phases", "phases_complete")
}
