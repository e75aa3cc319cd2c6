/*
 * Converts the loan-app user fragment between JSON and LoanAppUserFragment. Scalar fields use
 * Apollo's built-in adapters, last_activity_at goes through the custom date-time scalar adapter,
 * and nested objects and lists go to per-type adapters wrapped with obj(), nullable() and list().
 * fromJson collects each field into a local variable as keys arrive in any order, then builds the
 * fragment once the loop ends. toJson writes all fourteen keys in the list's order.
 */
package app.loan.graphql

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
import java.util.Date
import loan.model.DateTimeScalars

object UserFragmentAdapter : Adapter<LoanAppUserFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment {

        // Every holder starts null, and only id and guid are required by the constructor call
        // below.
        var id: String? = null
        var guid: String? = null
        var first_name: String? = null
        var last_name: String? = null
        var unformatted_phone: String? = null
        var allow_loan_app_access: Boolean? = null
        var last_activity_at: Date? = null
        var default_loan_guid: String? = null
        var user_loan_apps: List<LoanAppUserFragment.UserLoanApp?>? = null
        var servicer_profile: LoanAppUserFragment.ServicerProfile? = null
        var loans: List<LoanAppUserFragment.Loan?>? = null
        var loan_borrower: LoanAppUserFragment.LoanBorrower? = null
        var partner: LoanAppUserFragment.Partner? = null
        var user: LoanAppUserFragment.User? = null

        // Branch numbers are positions in USER_RESPONSE_NAMES, so user_loan_apps is 8 and user is
        // 13. Any other result ends the loop.
        loop@ while (true) {
            when (reader.selectName(USER_RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> first_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> allow_loan_app_access = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters by DateTimeScalars.type,
                // so parsing depends on what the caller registered for that scalar. nullable()
                // lets a JSON null come through as null.
                6 -> last_activity_at = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                7 -> default_loan_guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each of its items may be null. The null items are removed when
                // the fragment is built.
                8 -> user_loan_apps = LoanSubmissionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                9 -> servicer_profile = GuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                10 -> loans = LoanDetailsAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> loan_borrower = PhoneContactAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                12 -> partner = IdGuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                13 -> user = EmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Named arguments let this order differ from the read order. id and guid throw through !!
        // if they were absent.
        return LoanAppUserFragment(
            id = id!!,
            guid = guid!!,
            last_activity_at = last_activity_at,
            default_loan_guid = default_loan_guid,
            partner = partner,
            user = user,
            servicer_profile = servicer_profile,
            user_loan_apps = user_loan_apps?.filterNotNull(),
            allow_loan_app_access = allow_loan_app_access,
            loans = loans?.filterNotNull(),
            loan_borrower = loan_borrower,
            first_name = first_name,
            last_name = last_name,
            unformatted_phone = unformatted_phone
        )
    }

    /**
     * Writes only names and values. The surrounding beginObject and endObject come from the
     * caller, as the obj() wrapper supplies them for the nested fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("first_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
        writer.name("allow_loan_app_access")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_app_access)
        writer.name("last_activity_at")
        // Uses the same registered Date adapter lookup as fromJson, so reading and writing depend
        // on the same registration.
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.last_activity_at)
        writer.name("default_loan_guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_loan_guid)
        writer.name("user_loan_apps")
        // The item adapter stays nullable even though built values hold no null items, which
        // matches the shape fromJson accepts.
        LoanSubmissionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.user_loan_apps)
        writer.name("servicer_profile")
        GuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
        writer.name("loans")
        LoanDetailsAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.loans)
        writer.name("loan_borrower")
        PhoneContactAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_borrower)
        writer.name("partner")
        IdGuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
        writer.name("user")
        EmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    /**
     * Fourteen names whose positions must keep matching the branch numbers 0 to 13 in fromJson.
     */
    private val USER_RESPONSE_NAMES = listOf("id", "guid", "first_name", "last_name", "unformatted_phone",
        "allow_loan_app_access", "last_activity_at", "default_loan_guid", "user_loan_apps", "servicer_profile",
        "loans", "loan_borrower", "partner", "user")
}
