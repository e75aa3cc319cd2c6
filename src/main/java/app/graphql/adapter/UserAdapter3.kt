/*
 * Converts a recent-contact user record of GetRecentContactsQuery between JSON and its Kotlin
 * class. fromJson keeps one local per response key and fills each one as selectName matches its
 * key. It builds the result once no matching keys remain. toJson writes all thirteen keys back in
 * RESPONSE_KEYS order. Scalars use the built-in string and boolean adapters or the custom Date
 * adapter, and the nested objects go to five other adapters wrapped with obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.DateTimeScalars
import java.util.Date

object UserAdapter3 : Adapter<GetRecentContactsQuery.AppUser> {
    /**
     * Each key's index is its branch number in fromJson's when, so inserting or reordering a key
     * means renumbering those branches to match.
     */
    private val RESPONSE_KEYS =
            listOf(
                    "id",
                    "guid",
                    "first_name",
                    "last_name",
                    "unformatted_phone",
                    "allow_loan_app_access",
                    "last_activity_at",
                    "default_loan_guid",
                    "user_loan_apps",
                    "servicer_profile",
                    "loan_borrower",
                    "partner",
                    "user"
            )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.AppUser {
        // Every local starts as null, so a key missing from the response leaves its field null;
        // only id and guid are later forced to be non-null.
        var id: String? = null
        var guid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var unformattedPhone: String? = null
        var allowLoanAppAccess: Boolean? = null
        var lastActivityAt: Date? = null
        var defaultLoanGuid: String? = null
        var userLoanApps: List<GetRecentContactsQuery.UserLoanApp?>? = null
        var servicerProfile: GetRecentContactsQuery.ServicerProfile? = null
        var loanBorrower: GetRecentContactsQuery.LoanBorrower? = null
        var partner: GetRecentContactsQuery.Partner? = null
        var user: GetRecentContactsQuery.User? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // id and guid use the non-null StringAdapter, unlike the other text fields, which
                // accept JSON null through NullableStringAdapter.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters for DateTimeScalars.type
                // and wrapped with nullable(), so a null last_activity_at gives a null Date
                // without ever reaching it.
                6 ->
                        lastActivityAt =
                                customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable()
                                        .fromJson(reader, customScalarAdapters)
                7 -> defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Wrappers apply from the inside out: obj() handles each entry's braces, the first
                // nullable() allows null entries, list() reads the array, and the outer nullable()
                // allows the whole field to be null. Example: [null, {…}] gives a two-element list
                // whose first entry is null, while null gives a null list.
                8 ->
                        userLoanApps =
                                TaskDataAdapter.obj().nullable().list().nullable()
                                        .fromJson(reader, customScalarAdapters)
                // servicer_profile, loan_borrower, partner and user are each a single optional
                // object: a JSON null maps to a null field, and an object is parsed by the named
                // adapter.
                9 ->
                        servicerProfile =
                                GuidAdapter8.obj().nullable().fromJson(reader, customScalarAdapters)
                10 ->
                        loanBorrower =
                                PhoneNumbersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                11 -> partner = IdGuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                12 -> user = EmailFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If id or guid never appeared, the !! throws NullPointerException and no AppUser is
        // built.
        return GetRecentContactsQuery.AppUser(
                id = id!!,
                guid = guid!!,
                firstName = firstName,
                lastName = lastName,
                unformattedPhone = unformattedPhone,
                allowLoanAppAccess = allowLoanAppAccess,
                lastActivityAt = lastActivityAt,
                defaultLoanGuid = defaultLoanGuid,
                userLoanApps = userLoanApps,
                servicerProfile = servicerProfile,
                loanBorrower = loanBorrower,
                partner = partner,
                user = user
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: GetRecentContactsQuery.AppUser
    ) {
        // Keys are written unconditionally and in the same order as RESPONSE_KEYS, with null
        // values written as JSON null rather than omitted.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("first_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("allow_loan_app_access")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
        writer.name("last_activity_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable()
                .toJson(writer, customScalarAdapters, value.lastActivityAt)
        writer.name("default_loan_guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLoanGuid)
        writer.name("user_loan_apps")
        // Uses the same wrapper chain as fromJson, so null entries and a null list are both
        // written out as JSON null.
        TaskDataAdapter.obj().nullable().list().nullable()
                .toJson(writer, customScalarAdapters, value.userLoanApps)
        writer.name("servicer_profile")
        GuidAdapter8.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
        writer.name("loan_borrower")
        PhoneNumbersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanBorrower)
        writer.name("partner")
        IdGuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
        writer.name("user")
        EmailFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
}
