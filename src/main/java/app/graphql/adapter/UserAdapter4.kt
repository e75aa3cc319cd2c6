/*
 * Maps AppUsersQuery.Node, a user record with fourteen fields, between JSON and the model.
 * fromJson keeps one local per key and fills each as selectName matches names from RESPONSE_KEYS,
 * in whatever order the response lists them. It builds the node once no further listed key comes.
 * toJson writes all fourteen keys in RESPONSE_KEYS order, including nulls. Nested objects are
 * delegated to six other adapters, and last_activity_at to a custom scalar adapter.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import loan.model.DateTimeScalars
import java.util.Date
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserAdapter4 : Adapter<AppUsersQuery.Node> {
    /**
     * The when branches below match on position, so inserting a key here shifts every later index.
     * For example, "loans" is index 8 and must stay paired with the LoanAdapter6 branch.
     */
    private val RESPONSE_KEYS = listOf("id", "guid", "first_name", "last_name", "unformatted_phone", "allow_loan_app_access", "last_activity_at", "default_loan_guid", "loans", "user_loan_apps", "servicer_profile", "loan_borrower", "partner", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.Node {
        // id and guid are the only required fields. If either key never appears, the !! in the
        // final branch throws NullPointerException, while every other field tolerates absence.
        var id: String? = null
        var guid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var unformattedPhone: String? = null
        var allowLoanAppAccess: Boolean? = null
        var lastActivityAt: Date? = null
        var defaultLoanGuid: String? = null
        var loans: List<AppUsersQuery.Loan?>? = null
        var userLoanApps: List<AppUsersQuery.User_loan_app?>? = null
        var servicerProfile: AppUsersQuery.Servicer_profile? = null
        var loanBorrower: AppUsersQuery.Loan_borrower? = null
        var partner: AppUsersQuery.Partner? = null
        var user: AppUsersQuery.User? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // "id" and "guid" use the non-nullable StringAdapter, so a JSON null for either is
                // rejected here, before the !! check.
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> firstName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> unformattedPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> allowLoanAppAccess = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The adapter for DateTimeScalars.type is looked up in customScalarAdapters every
                // time this key is read, so it must be registered there. nullable turns a JSON
                // null into null without calling that adapter.
                6 -> lastActivityAt = Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).fromJson(reader, customScalarAdapters)
                7 -> defaultLoanGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // There are two levels of nullability. "loans": null gives a null list, while
                // "loans": [{...}, null] gives a two-element list whose second entry is null.
                8 -> loans = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(LoanAdapter6)))).fromJson(reader, customScalarAdapters)
                9 -> userLoanApps = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(LoanSubmissionAdapter)))).fromJson(reader, customScalarAdapters)
                // Each single nested object is optional. A null value skips its adapter and leaves
                // the field null.
                10 -> servicerProfile = Adapters.nullable(Adapters.obj(GuidObjectAdapter2)).fromJson(reader, customScalarAdapters)
                11 -> loanBorrower = Adapters.nullable(Adapters.obj(PhoneNumbersAdapter2)).fromJson(reader, customScalarAdapters)
                12 -> partner = Adapters.nullable(Adapters.obj(IdGuidAdapter2)).fromJson(reader, customScalarAdapters)
                13 -> user = Adapters.nullable(Adapters.obj(EmailAdapter)).fromJson(reader, customScalarAdapters)
                else -> return AppUsersQuery.Node(
                    id = id!!,
                    guid = guid!!,
                    first_name = firstName,
                    last_name = lastName,
                    unformatted_phone = unformattedPhone,
                    allow_loan_app_access = allowLoanAppAccess,
                    last_activity_at = lastActivityAt,
                    default_loan_guid = defaultLoanGuid,
                    loans = loans,
                    user_loan_apps = userLoanApps,
                    servicer_profile = servicerProfile,
                    loan_borrower = loanBorrower,
                    partner = partner,
                    user = user
                )
            }
        }
    }

    /**
     * Every key is written even when its value is null, so a Node read by fromJson and written
     * back always has all fourteen keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.Node) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("first_name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
        writer.name("last_name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
        writer.name("unformatted_phone")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
        writer.name("allow_loan_app_access")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_app_access)
        writer.name("last_activity_at")
        // This uses the same registered scalar adapter as fromJson, so the written timestamp takes
        // whatever form that adapter produces.
        Adapters.nullable(customScalarAdapters.responseAdapterFor<java.util.Date>(DateTimeScalars.type)).toJson(writer, customScalarAdapters, value.last_activity_at)
        writer.name("default_loan_guid")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_loan_guid)
        writer.name("loans")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(LoanAdapter6)))).toJson(writer, customScalarAdapters, value.loans)
        writer.name("user_loan_apps")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(LoanSubmissionAdapter)))).toJson(writer, customScalarAdapters, value.user_loan_apps)
        writer.name("servicer_profile")
        Adapters.nullable(Adapters.obj(GuidObjectAdapter2)).toJson(writer, customScalarAdapters, value.servicer_profile)
        writer.name("loan_borrower")
        Adapters.nullable(Adapters.obj(PhoneNumbersAdapter2)).toJson(writer, customScalarAdapters, value.loan_borrower)
        writer.name("partner")
        Adapters.nullable(Adapters.obj(IdGuidAdapter2)).toJson(writer, customScalarAdapters, value.partner)
        writer.name("user")
        Adapters.nullable(Adapters.obj(EmailAdapter)).toJson(writer, customScalarAdapters, value.user)
    }
}
