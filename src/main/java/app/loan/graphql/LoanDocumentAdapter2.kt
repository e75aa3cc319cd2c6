/*
 * Converts LoanDetailsLoanDocFragment.OnLoanDoc to and from the members of a JSON object with two
 * required string identifiers and five optional fields. fromJson fills locals by key index and
 * then builds the object; toJson writes the same seven keys in FIELD_NAMES order. The caller must
 * already have opened the object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDocumentAdapter2: Adapter<LoanDetailsLoanDocFragment.OnLoanDoc> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsLoanDocFragment.OnLoanDoc {
        var loanDocId: String? = null
        var loanDocGuid: String? = null
        var loanDocName: String?  = null
        var status: String?  = null
        var canView: Boolean?  = null
        var imageUrl: String? = null
        var notes: String? = null

        // The loop ends on any result of selectName outside 0..6, such as the end of the object;
        // keys not present leave their locals null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0    -> loanDocId = StringAdapter.fromJson(reader, customScalarAdapters)
                1    -> loanDocGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                2    -> loanDocName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3    -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4    -> canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5    -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6    -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only loanDocId and loanDocGuid are forced with !!, so a missing one throws
        // NullPointerException. Arguments are positional, so canView and imageUrl fill the fifth
        // and sixth parameters, which toJson reads back as can_view and image_url.
        return LoanDetailsLoanDocFragment.OnLoanDoc(
            loanDocId!!,
            loanDocGuid!!,
            loanDocName,
            status,
            canView,
            imageUrl,
            notes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanDocFragment.OnLoanDoc,
    ) {
        writer.name("loanDocId")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanDocId)
        writer.name("loanDocGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
        writer.name("loanDocName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocName)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        // These two keys are snake_case to match FIELD_NAMES while the others are camelCase;
        // renaming a key on only one side would leave that field null when read back.
        writer.name("can_view")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.can_view)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
        writer.name("notes")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }

    /**
     * Each name's position is the index handled in fromJson.
     */
    private val FIELD_NAMES = listOf(
        "loanDocId",
        "loanDocGuid",
        "loanDocName",
        "status",
        "can_view",
        "image_url",
        "notes",
    )
}
