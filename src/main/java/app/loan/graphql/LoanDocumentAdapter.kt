/*
 * Converts LoanDocFragment to and from Apollo's streaming JSON, using snake_case keys such as
 * "image_url" for the camelCase properties. fromJson reads fields by their index in FIELD_NAMES
 * into nullable locals, and writeLoanDocument writes them back in that same order. The
 * borrower_completed_at timestamp is decoded and encoded by whichever Date adapter is registered
 * in CustomScalarAdapters for DateTimeScalars.type, so both directions depend on the same
 * configuration. Neither direction opens or closes the JSON object itself.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.DateTimeScalars

object LoanDocumentAdapter : Adapter<LoanDocFragment> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocFragment
    ) {
        writeLoanDocument(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDocFragment {
        // Each local starts as null so that absent fields can be detected after the loop; the
        // eight locals match FIELD_NAMES by position.
        var id: String? = null
        var guid: String? = null
        var borrowerCompletedAt: Date? = null
        var imageUrl: String? = null
        var name: String? = null
        var status: String? = null
        var notes: String? = null
        var canView: Boolean? = null

        // selectName maps the next key to its position in FIELD_NAMES, for example "can_view"
        // gives 7; any other result ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The adapter is looked up from the registry passed in on each read, and
                // nullable() lets a JSON null become a null Date instead of reaching the scalar
                // adapter.
                2 -> borrowerCompletedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id and guid are forced with !!, so a response missing either throws
        // NullPointerException; every other field may stay null.
        return LoanDocFragment(
            id = id!!,
            guid = guid!!,
            borrowerCompletedAt = borrowerCompletedAt,
            imageUrl = imageUrl,
            name = name,
            status = status,
            notes = notes,
            canView = canView
        )
    }

    /**
     * Writes bare name/value pairs only, using the same snake_case keys as FIELD_NAMES, so its
     * output reads back through fromJson once the caller wraps it in an object.
     */
    fun writeLoanDocument(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocFragment
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("borrower_completed_at")
        // A null borrowerCompletedAt is written as JSON null through the nullable() wrapper rather
        // than being passed to the Date adapter.
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.borrowerCompletedAt)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("notes")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
        writer.name("can_view")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canView)
    }

    /**
     * A key's position is its branch number in fromJson, so entries must stay in step with the
     * when branches there.
     */
    private val FIELD_NAMES = listOf(
        "id",
        "guid",
        "borrower_completed_at",
        "image_url",
        "name",
        "status",
        "notes",
        "can_view"
    )
}
