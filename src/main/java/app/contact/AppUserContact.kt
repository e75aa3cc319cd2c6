/*
 * Models an app user as a Contact and converts it to and from several sources: REST JSON, two
 * GraphQL query nodes and a loan user fragment, with toMap writing it back out as a map. The
 * companion keeps one private builder per source and exposes each as a function-typed value, and
 * one of them also backs a JSON response converter. The GraphQL builders fill absent values with
 * empty strings and always create partner, servicer and loan keys, even when their guids are
 * empty. Derived members such as firstName, phoneNumbers and getPrimaryPhone read only the stored
 * name and phone fields.
 */
package app.contact

import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.optContactId
import app.graphql.AppUsersQuery
import app.graphql.GetRecentContactsQuery
import app.loan.graphql.LoanAppUserFragment
import app.loan2.LoanAppInfo
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.loan2.LoanInfo
import app.loan2.LoanKey
import app.loan2.findLoan
import app.loans3.LoanType
import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.util.DateFormats
import app.util.getBoolean as jsonBoolean
import app.util.getStringOrEmpty as jsonString
import app.util.getStringOrDefault as jsonStringOr
import app.util.nullToEmpty
import app.util.optMapList
import org.json.JSONObject

/**
 * Defaults let each builder set only what its source provides: only fromLoanContact sets
 * loanBorrowerID, only fromApiJson sets loanDocs and loanAppID, and fromAppUserContact leaves
 * loans and loanApps empty.
 */
data class AppUserContact(
  override val contactID: ContactId,
  override val profileImgUrl: String = "",
  val name: String = "",
  override val lastName: String = "",
  override val unformattedPhone: String = "",
  override val email: String = "",
  override val title: String = "res:client",
  override val lastActivity: String = "",

  override val phone: String = "",
  val cellPhone: String = "",
  val workPhone: String = "",
  val homePhone: String = "",
  val loanBorrowerID: String = "",
  val partnerID: ContactId? = null,
  val servicerID: ContactId? = null,
  val loanID: LoanKey? = null,
  val loanAppID: LoanKey? = null,

  val hasLoanAppAccess: Boolean = false,
  val loanDocs: List<LoanDocFolder> = emptyList(),
  val loans: List<LoanInfo> = emptyList(),
  val loanApps: List<LoanAppInfo> = emptyList()
) : Contact {

  /**
   * First name derived from the full name: the name without the last name if a last name
   * is set, otherwise the first word of the name.
   */
  override val firstName: String get() {
    // With name "Ann Lee" and lastName "Lee", removeSuffix leaves "Ann " and trim gives "Ann"; if
    // name does not end with lastName it is returned whole, only trimmed.
    return if (lastName.isNotEmpty()) {
      name.removeSuffix(lastName).trim()
    } else {
      // split always yields at least one element, so an empty name gives "", and a GraphQL-built
      // name like "Ann " with no last name gives "Ann".
      name.split(" ").firstOrNull() ?: ""
    }
  }

  /**
   * Full name
   */
  override val displayName: String get() = name

  /**
   * Set of all non-blank phone numbers.
   */
  override val phoneNumbers get() = setOf(phone, cellPhone, homePhone, workPhone).filter { l -> !nullToEmpty(l).isBlank() }.toSet()

  /**
   * Returns the first valid phone number to use for anything, in the following order:
   * first available regular phone, cell, home, and work in order of precedence.
   */
  fun getPrimaryPhone() = when {
    // The blank checks make a whitespace-only phone fall through, so with phone " " and a filled
    // cellPhone the cell number is returned; if all four are blank the result is "".
    nullToEmpty(phone).isNotBlank() -> phone
    nullToEmpty(cellPhone).isNotBlank() -> cellPhone
    nullToEmpty(homePhone).isNotBlank() -> homePhone
    nullToEmpty(workPhone).isNotBlank() -> workPhone
    else -> ""
  }

  /**
   * Keys match those fromApiJson reads, except that loanBorrowerID is never written; absent
   * partner, servicer or loan keys are written as null values.
   */
  override fun toMap() = mapOf<String, Any?>(
    "id" to contactID.id,
    "guid" to contactID.guid,
    "contact_type" to contactID.contactType.key,
    "profile_img_url" to profileImgUrl,
    "name" to name,
    "last_name" to lastName,
    "unformatted_phone" to unformattedPhone,
    "email" to email,
    "title" to title,
    "phone" to phone,
    "last_activity_at" to lastActivity,
    "cell_phone" to cellPhone,
    "work_phone" to workPhone,
    "home_phone" to homePhone,
    "partner_guid" to partnerID?.guid,
    "servicer_guid" to servicerID?.guid,
    "loan_guid" to loanID?.guid,
    "loan_app_guid" to loanAppID?.guid,
    "allow_loan_app_access" to hasLoanAppAccess,
    "loan_docs" to loanDocs.map { it.unwrap2().toMap() },
    "loans" to loans.map { it.jsonEncoder() },
    "loan_apps" to loanApps.map { it.toMap() }
  )

  /**
   * Each builder is wrapped in one private lambda, so every read of a mapper getter returns that
   * same function instance.
   */
  companion object {
    // The lambda refers to fromApiJson only when called, so it can be declared before that
    // function.
    private val FROM_JSON_MAPPER: (JSONObject) -> AppUserContact = { j: JSONObject -> fromApiJson(j) }
    val fromJsonMapper get() = FROM_JSON_MAPPER

    private val FROM_DTO_MAPPER: (AppUsersQuery.Node?) -> AppUserContact = { p -> fromDto(p) }
    val fromDtoMapper get() = FROM_DTO_MAPPER

    private val FROM_APP_USER_DTO_MAPPER: (GetRecentContactsQuery.Node?) -> AppUserContact = { p -> fromAppUserContact(p) }
    val fromAppUserDtoMapper get() = FROM_APP_USER_DTO_MAPPER

    // A null node or a null appUser still yields a contact: the guid is empty and the name is " ",
    // because the two empty parts are joined with a space.
    private fun fromAppUserContact(dto: GetRecentContactsQuery.Node?) = AppUserContact(
      contactID = ContactId(
        contactType = ContactType.APP_USER,
        guid = dto?.appUser?.guid ?: "",
        id = dto?.appUser?.id
      ),
      name = (dto?.appUser?.firstName ?: "").plus(" ").plus(dto?.appUser?.lastName ?: ""),
      lastName = dto?.appUser?.lastName ?: "",
      unformattedPhone = dto?.appUser?.unformattedPhone ?: "",
      email = dto?.appUser?.user?.email ?: "",
      lastActivity = dto?.appUser?.lastActivityAt?.let { a -> DateFormats.formatWithFallbackParsers(a) } ?: "",
      phone = dto?.appUser?.unformattedPhone ?: "",
      cellPhone = dto?.appUser?.loanBorrower?.cellPhone ?: "",
      workPhone = dto?.appUser?.loanBorrower?.workPhone ?: "",
      homePhone = dto?.appUser?.loanBorrower?.homePhone ?: "",
      partnerID = ContactId(
        contactType = ContactType.PARTNER,
        id = dto?.appUser?.partner?.id ?: "",
        guid = dto?.appUser?.partner?.guid ?: ""
      ),
      servicerID = ContactId(
        contactType = ContactType.SERVICER,
        guid = dto?.appUser?.servicerProfile?.guid ?: ""
      ),
      loanID = LoanKey(
        guid = dto?.appUser?.defaultLoanGuid ?: "",
        loanType = LoanType.LOAN
      ),
      hasLoanAppAccess = dto?.appUser?.allowLoanAppAccess ?: false
    )

    // Companion properties initialize top to bottom, so FROM_JSON_MAPPER must stay declared above
    // this line or the converter would receive null.
    private val SERIALIZER = jsonResponseConverter(FROM_JSON_MAPPER)
    val serializer get() = SERIALIZER
    private var SERIALIZER_MAP = mapRequestConverter { c: AppUserContact -> c.toMap() }

    // The title falls back to the same value as the constructor default. Partner, servicer and
    // loan keys come from lookup helpers into nullable fields, so this builder is the only one
    // whose keys can be null rather than empty. It is also the only builder that fills loanDocs
    // and loanAppID.
    private fun fromApiJson(j: JSONObject): AppUserContact = AppUserContact(
      contactID = ContactId(ContactType.APP_USER,
        guid = j.jsonString("guid"),
        id = j.jsonString("id")
      ),
      profileImgUrl = j.jsonString("profile_img_url"),
      name = j.jsonString("name"),
      lastName = j.jsonString("last_name"),
      unformattedPhone = j.jsonString("unformatted_phone"),
      email = j.jsonString("email"),
      title = j.jsonStringOr("title", "res:client"),
      lastActivity = j.jsonString("last_activity_at"),
      phone = j.jsonString("phone"),
      cellPhone = j.jsonString("cell_phone"),
      workPhone = j.jsonString("work_phone"),
      homePhone = j.jsonString("home_phone"),
      partnerID = j.optContactId(ContactType.PARTNER, "partner_guid"),
      servicerID = j.optContactId(ContactType.SERVICER, "servicer_guid"),
      loanID = j.findLoan(LoanType.LOAN, "loan_guid"),
      loanAppID = j.findLoan(LoanType.LOAN_APP, "loan_app_guid"),
      hasLoanAppAccess = j.jsonBoolean("allow_loan_app_access", false),
      loanDocs = j.optMapList("loan_docs", LoanDoc.summaryMapper),
      loans = j.optMapList("loans", LoanInfo.jsonDecoder),
      loanApps = j.optMapList("loan_apps", LoanAppInfo.jsonFactory)
    )

    // Unlike the other three mappers, its builder fromLoanContact is public, so callers may also
    // use it directly.
    private val FROM_LOAN_CONTACT_MAPPER: (LoanAppUserFragment?) -> AppUserContact = { p -> fromLoanContact(p) }
    val fromLoanContactMapper get() = FROM_LOAN_CONTACT_MAPPER

    // Reads the same data as fromAppUserContact but from the node's own snake_case fields rather
    // than from a nested appUser. It also decodes loans and user loan apps, and a null list
    // becomes empty. Missing first and last names still give a name of " ".
    private fun fromDto(dto: AppUsersQuery.Node?): AppUserContact = AppUserContact(
      contactID = ContactId(
        contactType = ContactType.APP_USER,
        guid = dto?.guid ?: "",
        id = dto?.id
      ),
      name = (dto?.first_name ?: "").plus(" ").plus(dto?.last_name ?: ""),
      lastName = dto?.last_name ?: "",
      unformattedPhone = dto?.unformatted_phone ?: "",
      email = dto?.user?.email ?: "",
      lastActivity = dto?.last_activity_at?.let { a -> DateFormats.formatWithFallbackParsers(a) } ?: "",
      phone = dto?.unformatted_phone ?: "",
      cellPhone = dto?.loan_borrower?.cell_phone ?: "",
      workPhone = dto?.loan_borrower?.work_phone ?: "",
      homePhone = dto?.loan_borrower?.home_phone ?: "",
      partnerID = ContactId(
        contactType = ContactType.PARTNER,
        id = dto?.partner?.id ?: "",
        guid = dto?.partner?.guid ?: ""
      ),
      servicerID = ContactId(
        contactType = ContactType.SERVICER,
        guid = dto?.servicer_profile?.guid ?: ""
      ),
      loanID = LoanKey(
        guid = dto?.default_loan_guid ?: "",
        loanType = LoanType.LOAN
      ),
      hasLoanAppAccess = dto?.allow_loan_app_access ?: false,
      loans = dto?.loans?.map { LoanInfo.responseDecoder(it) } ?: emptyList(),
      loanApps = dto?.user_loan_apps?.map { LoanAppInfo.responseFactory(it) } ?: emptyList()
    )

    // Uses orEmpty where the other builders use the elvis operator, with the same result for null.
    // It is the only builder that records the loan borrower id. As in fromDto, the partner,
    // servicer and default loan keys are built even when every source field is null.
    fun fromLoanContact(contact: LoanAppUserFragment?): AppUserContact = AppUserContact(
      contactID = ContactId(
        contactType = ContactType.APP_USER,
        guid = contact?.guid ?: "",
        id = contact?.id
      ),
      name = contact?.first_name.orEmpty().plus(" ").plus(contact?.last_name.orEmpty()),
      lastName = contact?.last_name.orEmpty(),
      unformattedPhone = contact?.unformatted_phone.orEmpty(),
      email = contact?.user?.email.orEmpty(),
      lastActivity = contact?.last_activity_at?.let { a -> DateFormats.formatWithFallbackParsers(a) } ?: "",
      phone = contact?.unformatted_phone.orEmpty(),
      cellPhone = contact?.loan_borrower?.cell_phone.orEmpty(),
      workPhone = contact?.loan_borrower?.work_phone.orEmpty(),
      homePhone = contact?.loan_borrower?.home_phone.orEmpty(),
      loanBorrowerID = contact?.loan_borrower?.id.orEmpty(),
      partnerID = ContactId(
        contactType = ContactType.PARTNER,
        id = contact?.partner?.id.orEmpty(),
        guid = contact?.partner?.guid.orEmpty()
      ),
      servicerID = ContactId(
        contactType = ContactType.SERVICER,
        guid = contact?.servicer_profile?.guid.orEmpty()
      ),
      loanID = LoanKey(
        guid = contact?.default_loan_guid.orEmpty(),
        loanType = LoanType.LOAN
      ),
      hasLoanAppAccess = contact?.allow_loan_app_access ?: false,
      loans = contact?.loans?.map { LoanInfo.dtoDecoder(it) }.orEmpty(),
      loanApps = contact?.user_loan_apps?.map { LoanAppInfo.apiFactory(it) }.orEmpty()
    )
  }

}
