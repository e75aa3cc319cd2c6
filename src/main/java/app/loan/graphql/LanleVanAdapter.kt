/*
 * Converts a TaskTemplateFragment to and from the members of a JSON object with twenty keys.
 * fromJson stores each value in a nullable local as its key arrives, in any order, and checks
 * required fields only when it builds the fragment. toJson writes every key in FIELD_NAMES order,
 * using the adapter that matches the field's nullability, so its output can be read back by
 * fromJson. Both methods run inside an object that the caller has already opened, as the obj()
 * wrapper does for NameAmountAdapter here.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LanleVanAdapter : Adapter<TaskTemplateFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTemplateFragment {
        var id: String? = null
        var guid: String? = null
        var lanleVanName: String? = null
        var amount: Double? = null
        var amountDetailsJson: String? = null
        var amountDetails: List<TaskTemplateFragment.AmountDetail>? = null
        var description: String? = null
        var templateName: String? = null
        var merchantId: String? = null
        var achAllowed: Boolean? = null
        var creditAllowed: Boolean? = null
        var splitAllowed: Boolean? = null
        var emailRecipientsJson: String? = null
        var emailRecipients: List<String>? = null
        var verificationLanguage: String? = null
        var ownerId: String? = null
        var ownerType: String? = null
        var active: Boolean? = null
        var isAutomated: Boolean? = null
        var requireItp: Boolean? = null

        // Each match reads exactly one value; when selectName returns an index outside 0..19, such
        // as at the end of the object, the loop ends with unseen keys still null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lanleVanName = StringAdapter.fromJson(reader, customScalarAdapters)
                // amount is the only numeric field and may be JSON null.
                3 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> amountDetailsJson = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The value may be JSON null or an array; obj() handles each element's braces, so
                // NameAmountAdapter reads only the element's members.
                5 -> amountDetails = NameAmountAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> templateName = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> merchantId = StringAdapter.fromJson(reader, customScalarAdapters)
                9 -> achAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> creditAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> splitAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> emailRecipientsJson = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike amountDetails, this adapter has no nullable() wrapper, so the value must
                // be an array of strings.
                13 -> emailRecipients = StringAdapter.list().fromJson(reader, customScalarAdapters)
                14 -> verificationLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> ownerId = StringAdapter.fromJson(reader, customScalarAdapters)
                16 -> ownerType = StringAdapter.fromJson(reader, customScalarAdapters)
                17 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                18 -> isAutomated = BooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> requireItp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fourteen values are forced with !!, so a missing required key (id, guid, lanleVanName,
        // templateName, merchantId, the three allow flags, emailRecipients, ownerId, ownerType,
        // active, isAutomated, requireItp) throws NullPointerException here; the other six may
        // stay null. Arguments are positional and must follow the constructor's parameter order.
        return TaskTemplateFragment(
            id!!,
            guid!!,
            lanleVanName!!,
            amount,
            amountDetailsJson,
            amountDetails,
            description,
            templateName!!,
            merchantId!!,
            achAllowed!!,
            creditAllowed!!,
            splitAllowed!!,
            emailRecipientsJson,
            emailRecipients!!,
            verificationLanguage,
            ownerId!!,
            ownerType!!,
            active!!,
            isAutomated!!,
            requireItp!!
        )
    }

    /**
     * Nullable fields go through nullable adapters, which write JSON null rather than omitting the
     * key, so every key appears in the output.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TaskTemplateFragment
    ) {
        writer.name("id")
        // The written keys must stay as in FIELD_NAMES for fromJson to read them back.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("lanleVanName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lanleVanName)
        writer.name("amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        // The JSON-string form and the parsed list of amount details are written independently,
        // and nothing checks that they agree.
        writer.name("amountDetailsJson")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.amountDetailsJson)
        writer.name("amountDetails")
        // Uses the same obj().list().nullable() chain as fromJson, so a null amountDetails is
        // written as null and a list as an array of objects.
        NameAmountAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.amountDetails)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("templateName")
        StringAdapter.toJson(writer, customScalarAdapters, value.templateName)
        writer.name("merchantId")
        StringAdapter.toJson(writer, customScalarAdapters, value.merchantId)
        writer.name("achAllowed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.achAllowed)
        writer.name("creditAllowed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.creditAllowed)
        writer.name("splitAllowed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.splitAllowed)
        // As with amount details, the raw string and the parsed email recipients list are stored
        // and written separately.
        writer.name("emailRecipientsJson")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailRecipientsJson)
        writer.name("emailRecipients")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.emailRecipients)
        writer.name("verificationLanguage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.verificationLanguage)
        writer.name("ownerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerId)
        writer.name("ownerType")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerType)
        writer.name("active")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("isAutomated")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAutomated)
        writer.name("requireItp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.requireItp)

    }

    /**
     * Each index in this list is the number matched in fromJson's when branches, so the two must
     * change together.
     */
    private val FIELD_NAMES = listOf(
        "id",
        "guid",
        "lanleVanName",
        "amount",
        "amountDetailsJson",
        "amountDetails",
        "description",
        "templateName",
        "merchantId",
        "achAllowed",
        "creditAllowed",
        "splitAllowed",
        "emailRecipientsJson",
        "emailRecipients",
        "verificationLanguage",
        "ownerId",
        "ownerType",
        "active",
        "isAutomated",
        "requireItp",
    )

}
