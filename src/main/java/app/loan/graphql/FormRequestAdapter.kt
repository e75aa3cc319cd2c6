/*
 * Converts the custom form request fragment to and from response JSON. fromJson walks the object's
 * keys, keeps each recognized value in a nullable local, then builds the fragment after the loop.
 * toJson writes the same six fields back in a fixed order. Both directions use the
 * IdFragmentAdapter object adapter for the completed loan document, and the Date adapter that
 * customScalarAdapters gives for DateTimeScalars.type for the completion time.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import loan.model.DateTimeScalars

object FormRequestAdapter : Adapter<LoanDetailsCustomFormRequestFragment.OnCustomFormRequest> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsCustomFormRequestFragment.OnCustomFormRequest {
        // Every field starts as null so a missing key can be detected; the required ones are
        // checked with !! only after the loop.
        var _formRequestIsCompleted: Boolean? = null
        var _formRequestGuid: String? = null
        var _formRequestName: String? = null
        var _formRequestIsAccepted: Boolean? = null
        var _formRequestCompletedAt: Date? = null
        var _formRequestCompletedLoanDoc: LoanDetailsCustomFormRequestFragment.FormRequestCompletedLoanDoc? = null
        while (true) {
            // selectName yields the key's position in RESPONSE_NAMES, so the branch numbers must
            // follow that list's order rather than the order of these variables; any other result
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _formRequestGuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _formRequestName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _formRequestIsAccepted = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> _formRequestIsCompleted = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is resolved at run time through customScalarAdapters, and the
                // nullable wrapper lets a JSON null come through as null.
                4 -> _formRequestCompletedAt = Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).fromJson(reader, customScalarAdapters)
                5 -> _formRequestCompletedLoanDoc = Adapters.nullable(Adapters.obj(IdFragmentAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing guid, name or isCompleted makes !! throw; for example
        // {"formRequestGuid":"g1","formRequestName":"W-2"} fails on formRequestIsCompleted, while
        // an absent isAccepted, completedAt or completedLoanDoc just stays null.
        return LoanDetailsCustomFormRequestFragment.OnCustomFormRequest(
            formRequestGuid = _formRequestGuid!!,
            formRequestName = _formRequestName!!,
            formRequestIsAccepted = _formRequestIsAccepted,
            formRequestIsCompleted = _formRequestIsCompleted!!,
            formRequestCompletedAt = _formRequestCompletedAt,
            formRequestCompletedLoanDoc = _formRequestCompletedLoanDoc
        )
    }

    /**
     * Only name/value pairs are written, with no beginObject or endObject here, so the caller must
     * already have opened the enclosing object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsCustomFormRequestFragment.OnCustomFormRequest
    ) {
        writer.name("formRequestGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.formRequestGuid)
        writer.name("formRequestName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.formRequestName)
        writer.name("formRequestIsAccepted")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.formRequestIsAccepted)
        writer.name("formRequestIsCompleted")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.formRequestIsCompleted)
        writer.name("formRequestCompletedAt")
        Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).toJson(writer, customScalarAdapters, value.formRequestCompletedAt)
        writer.name("formRequestCompletedLoanDoc")
        Adapters.nullable(Adapters.obj(IdFragmentAdapter)).toJson(writer, customScalarAdapters, value.formRequestCompletedLoanDoc)
    }

    internal const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "formRequestGuid",
        "formRequestName",
        "formRequestIsAccepted",
        "formRequestIsCompleted",
        "formRequestCompletedAt",
        "formRequestCompletedLoanDoc",
    )
}
