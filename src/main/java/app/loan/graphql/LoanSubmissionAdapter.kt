/*
 * Converts between a LoanAppUserFragment.UserLoanApp and a JSON object holding a loan
 * application's guid, loan id, submission flag, three dates, a creation index and phase counts.
 * fromJson collects each key into a nullable local in whatever order it arrives and builds the
 * result once the object has no more listed keys. It requires guid, total_phases and
 * phases_complete, and all other fields may be null. write emits the same keys in RESPONSE_NAMES
 * order with the same adapter for each key. Neither method opens or closes the object, so the
 * caller must supply the braces.
 */
package app.loan.graphql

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
import loan.model.DateTimeScalars

object LoanSubmissionAdapter: Adapter<LoanAppUserFragment.UserLoanApp> {
    /**
     * Each name's index is the matching branch number in fromJson, so 0 is guid and 8 is
     * phases_complete; reordering the list shifts the branches.
     */
    private val RESPONSE_NAMES = listOf("guid", "loan_id", "submitted", "submitted_at", "created_at",
        "created_at_index", "updated_at", "total_phases", "phases_complete")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.UserLoanApp) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.UserLoanApp {
        var guid: String? = null
        var loanId: String? = null
        var submitted: Boolean? = null
        var submittedAt: Date? = null
        var createdAt: Date? = null
        var createdAtIndex: Int? = null
        var updatedAt: Date? = null
        var totalPhases: Int? = null
        var phasesComplete: Int? = null
        while (true) {
            // selectName returns -1 once the object has no more listed keys, ending the loop, and
            // unlisted keys are skipped; a key that never appears leaves its local null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The three dates use the Date adapter registered in customScalarAdapters for
                // DateTimeScalars.type, wrapped so a JSON null yields a null Date.
                3 -> submittedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                5 -> createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                // total_phases and phases_complete use the non-null IntAdapter, so a JSON null for
                // either fails during reading.
                7 -> totalPhases = IntAdapter.fromJson(reader, customScalarAdapters)
                8 -> phasesComplete = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only guid, totalPhases and phasesComplete get !!, so a response such as
        // {"guid":"x","total_phases":5} with no phases_complete throws NullPointerException here,
        // while absent optional keys simply stay null.
        return LoanAppUserFragment.UserLoanApp(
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

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LoanAppUserFragment.UserLoanApp) {
        // Key names and adapters match fromJson one for one, so output from write can be read back
        // into an equal UserLoanApp.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("loan_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_id)

        writer.name("submitted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)

        writer.name("submitted_at")
        // The nullable wrapper writes JSON null for a missing date, so submitted_at, created_at
        // and updated_at are always present as keys.
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
            customScalarAdapters, value.submitted_at)

        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
            customScalarAdapters, value.created_at)

        writer.name("created_at_index")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.created_at_index)

        writer.name("updated_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
            customScalarAdapters, value.updated_at)

        writer.name("total_phases")
        // Both phase counts are non-null Ints on UserLoanApp, so they are written with the
        // non-null IntAdapter.
        IntAdapter.toJson(writer, customScalarAdapters, value.total_phases)

        writer.name("phases_complete")
        IntAdapter.toJson(writer, customScalarAdapters, value.phases_complete)
    }
}
