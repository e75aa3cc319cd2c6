/*
 * Converts a bank account object between JSON and VoaFields.VoaAccount, one field at a time.
 * fromJson walks the object's keys, matches each one against RESPONSE_NAMES and decodes its value
 * with the adapter for that field's type. toJson writes the same twelve keys in the same order.
 * Neither method opens or closes the object, so each one runs inside an object its caller has
 * already begun. Nested transactions go through TransactionAdapter, and obj() makes each list
 * element be read as its own object.
 */
package app.loan.graphql

import app.graphql.adapter2.NameAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.VoaRefreshError

/**
 * JSON keys are snake_case and are mapped one to one onto VoaFields.VoaAccount's snake_case properties.
 */
object AccountAdapter: Adapter<VoaFields.VoaAccount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaFields.VoaAccount {
        // Every field starts as null and stays null unless its key appears, so {"balance": 12.5,
        // "type": "checking"} fills only balance (index 2) and type (index 11) and leaves the
        // other ten null.
        var accountError: VoaRefreshError? = null
        var availableBalance: Double? = null
        var balance: Double? = null
        var id: String? = null
        var institution: String? = null
        var name: String? = null
        var nsfCount: Int? = null
        var number: String? = null
        var owner: String? = null
        var sixtyDayAverageBalance: Double? = null
        var transactions: List<VoaFields.VoaTransaction?>? = null
        var type: String? = null
        while (true) {
            // selectName gives the key's position in RESPONSE_NAMES, so each branch number must
            // match that list's order, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // account_error is read through NameAdapter wrapped by nullable(), so a JSON null
                // gives a null accountError.
                0 -> accountError = NameAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> availableBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> institution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> nsfCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> sixtyDayAverageBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // Read from the outside in: the whole list may be null, it is a JSON array, each
                // element may be null, and each non-null element is an object that
                // TransactionAdapter decodes.
                10 -> transactions = TransactionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so the account is built even when no key was read at all.
        return VoaFields.VoaAccount(
            account_error = accountError,
            available_balance = availableBalance,
            balance = balance,
            id = id,
            institution = institution,
            name = name,
            nsf_count = nsfCount,
            number = number,
            owner = owner,
            sixty_day_average_balance = sixtyDayAverageBalance,
            transactions = transactions,
            type = type
        )
    }

    /**
     * Every key is written, nulls included, so an account read from JSON with missing keys is
     * written back with those keys set to null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaFields.VoaAccount) {
        writer.name("account_error")
        NameAdapter.nullable().toJson(writer, customScalarAdapters, value.account_error)
        writer.name("available_balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.available_balance)
        writer.name("balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("institution")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.institution)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("nsf_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.nsf_count)
        writer.name("number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
        writer.name("owner")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner)
        writer.name("sixty_day_average_balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sixty_day_average_balance)
        writer.name("transactions")
        TransactionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.transactions)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    /**
     * Positions in this list are the branch numbers in fromJson: nsf_count sits at 6, so its value
     * lands in nsfCount, and reordering this list without changing the when would put values in
     * the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("account_error", "available_balance", "balance", "id", "institution", "name", "nsf_count", "number", "owner", "sixty_day_average_balance", "transactions", "type")
}
