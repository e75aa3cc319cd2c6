/*
 * Converts one User_loan_app record of AppUsersQuery between JSON and the model across nine
 * fields: identifiers, a submitted flag, three date-times, an index and two phase counters.
 * fromJson fills one local per field while selectName keeps matching RESPONSE_NAMES, then builds
 * the record and asserts the three required fields. The date-time fields go through the adapter
 * registered for DateTimeScalars.type, so the CustomScalarAdapters passed in must contain it in
 * both directions. writeValue writes all nine keys in list order without object braces.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery.User_loan_app
import loan.model.DateTimeScalars
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

object LoanSubmissionAdapter : Adapter<User_loan_app> {
  const val VERSION: Int = 8

  /**
   * Each name's position is the index that selectName returns and that the when branch handles.
   * For example, total_phases sits at index 7 and is read by IntAdapter, so reordering this list
   * without reordering the branches would put values into the wrong locals.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "loan_id",
    "submitted",
    "submitted_at",
    "created_at",
    "created_at_index",
    "updated_at",
    "total_phases",
    "phases_complete"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User_loan_app,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      User_loan_app {
    // guid, totalPhases and phasesComplete start as null and are asserted with !! below, so a
    // response missing any of them throws instead of building a record.
    var guid: String? = null
    var loanId: String? = null
    var submitted: Boolean? = null
    var submittedAt: Date? = null
    var createdAt: Date? = null
    var createdAtIndex: Int? = null
    var updatedAt: Date? = null
    var totalPhases: Int? = null
    var phasesComplete: Int? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 ->       loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 ->       submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters by DateTimeScalars.type on each
        // call, and nullable() lets a JSON null become a null Date.
        3 ->       submittedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        4 ->      createdAt =
              customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        5 ->      createdAtIndex =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 ->      updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        // Read with the non-null IntAdapter, unlike created_at_index, which matches the !! applied
        // to it when the record is built.
        7 ->       totalPhases = IntAdapter.fromJson(reader, customScalarAdapters)
        8 ->       phasesComplete = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return User_loan_app(
    guid!!,

    loanId,

    submitted,

    submittedAt,

    createdAt,

    createdAtIndex,

    updatedAt,

    totalPhases!!,

    phasesComplete!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: User_loan_app,
  ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("loan_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_id)
        writer.name("submitted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
        writer.name("submitted_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.submitted_at)
        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.created_at)
        writer.name("created_at_index")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.created_at_index)
        writer.name("updated_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.updated_at)
        writer.name("total_phases")
        IntAdapter.toJson(writer, customScalarAdapters, value.total_phases)
        writer.name("phases_complete")
        IntAdapter.toJson(writer, customScalarAdapters, value.phases_complete)
  }
}
