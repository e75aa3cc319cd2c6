/*
 * Converts the upload buttons' disabled state between JSON and OnLoanDetailsUploadButtons.
 * fromJson reads the disabled and disabledMessage keys from an object its caller has opened, and
 * toJson writes both keys back in that same order.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DisabledStateAdapter: Adapter<OnLoanDetailsUploadButtons> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLoanDetailsUploadButtons {
        var disabled: Boolean? = null
        var disabled_message: String? = null
        while (true) {
            // Index 0 is disabled and index 1 is disabledMessage, matching RESPONSE_NAMES, and any
            // other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> disabled_message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // disabled is required: if its key never appeared, the local is still null and !! throws
        // NullPointerException, while a missing disabledMessage simply stays null.
        return OnLoanDetailsUploadButtons(
            disabled = disabled!!,
            disabledMessage = disabled_message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLoanDetailsUploadButtons) {
        writer.name("disabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
        writer.name("disabledMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.disabledMessage)
    }

    private val RESPONSE_NAMES: List<String> = listOf("disabled", "disabledMessage")
}
