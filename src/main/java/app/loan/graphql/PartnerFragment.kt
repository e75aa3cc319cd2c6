/*
 * Holds a partner record of 33 properties and gives it value semantics by hand. Two of those
 * properties are the nested ServicerActivationCode and ServicerProfile objects. equals walks the
 * properties one by one and stops at the first mismatch, hashCode folds the same properties in the
 * same order, and toString prints them all with snake_case labels. Each nested class does the same
 * for its own properties, and the outer equals and hashCode reach them through those overrides.
 * Only id, guid, canBeEditedByOtherPersonas and the ids and guid inside the nested classes are
 * non-null; every other value may be null.
 */
package app.loan.graphql

/**
 * Every constructor parameter is a val, so an instance never changes after it is built and its
 * hash stays stable as a map key or set member.
 */
class PartnerFragment(
  val id: kotlin.String,
  val guid: kotlin.String,
  val title: kotlin.String?,
  val name: kotlin.String?,
  val lastName: kotlin.String?,
  val phone: kotlin.String?,
  val unformattedPhone: kotlin.String?,
  val unformattedOfficePhone: kotlin.String?,
  val partnerCanCobrand: kotlin.Boolean?,
  val servicerActivationCode: ServicerActivationCode?,
  val formattedAddress: kotlin.String?,
  val email: kotlin.String?,
  val website: kotlin.String?,
  val bio: kotlin.String?,
  val license: kotlin.String?,
  val profileFileName: kotlin.String?,
  val street1: kotlin.String?,
  val street2: kotlin.String?,
  val city: kotlin.String?,
  val state: kotlin.String?,
  val profileImgUrl: kotlin.String?,
  val headerImgUrl: kotlin.String?,
  val companyName: kotlin.String?,
  val zip: kotlin.String?,
  val primaryContact: kotlin.Boolean?,
  val sendInstallNotifications: kotlin.Boolean?,
  val emailMilestoneProgress: kotlin.Boolean?,
  val pushMilestoneProgress: kotlin.Boolean?,
  val pushDocumentUploadNotification: kotlin.Boolean?,
  val enrollmentStatus: kotlin.String?,
  val canBeEditedByOtherPersonas: kotlin.Boolean,
  val servicerProfile: ServicerProfile?,
  val invitePending: kotlin.Boolean?,
) {
  /**
   * Two instances are equal only when all 33 fields match, including the nested
   * ServicerActivationCode and ServicerProfile through their own equals. A field added to the
   * constructor must also be added here and in hashCode, or equal objects could hash differently.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    // Identity short-circuit: an object always equals itself without comparing 33 fields.
    if (this === other) return true
    // Rejects null and any other type; after this check Kotlin smart-casts other, so the field
    // reads below need no casts.
    if (other !is PartnerFragment) return false
    // Each != here is structural inequality, which treats two nulls as equal, so the nullable
    // fields need no extra guard.
    if (id != other.id) return false
    if (guid != other.guid) return false
    if (title != other.title) return false
    if (name != other.name) return false
    if (lastName != other.lastName) return false
    if (phone != other.phone) return false
    if (unformattedPhone != other.unformattedPhone) return false
    if (unformattedOfficePhone != other.unformattedOfficePhone) return false
    if (partnerCanCobrand != other.partnerCanCobrand) return false
    // Delegates to ServicerActivationCode.equals, so two distinct instances with the same shortUrl
    // and id still count as equal.
    if (servicerActivationCode != other.servicerActivationCode) return false
    if (formattedAddress != other.formattedAddress) return false
    if (email != other.email) return false
    if (website != other.website) return false
    if (bio != other.bio) return false
    if (license != other.license) return false
    if (profileFileName != other.profileFileName) return false
    if (street1 != other.street1) return false
    if (street2 != other.street2) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (profileImgUrl != other.profileImgUrl) return false
    if (headerImgUrl != other.headerImgUrl) return false
    if (companyName != other.companyName) return false
    if (zip != other.zip) return false
    if (primaryContact != other.primaryContact) return false
    if (sendInstallNotifications != other.sendInstallNotifications) return false
    if (emailMilestoneProgress != other.emailMilestoneProgress) return false
    if (pushMilestoneProgress != other.pushMilestoneProgress) return false
    if (pushDocumentUploadNotification != other.pushDocumentUploadNotification) return false
    if (enrollmentStatus != other.enrollmentStatus) return false
    if (canBeEditedByOtherPersonas != other.canBeEditedByOtherPersonas) return false
    // Delegates to ServicerProfile.equals, which compares id, guid and effectiveCompanyName.
    if (servicerProfile != other.servicerProfile) return false
    if (invitePending != other.invitePending) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // Starts from the non-null id, then each step multiplies by 31 and adds the next hash, so
    // field order matters. With id "a" and guid "b" the value is 97, then 31 * 97 + 98 = 3105
    // before title is folded in. Int arithmetic wraps silently on overflow.
    var __result = id.hashCode()
    __result = 31 * __result + guid.hashCode()
    // A null contributes 0, the same as a value whose own hash is 0, but the multiplication by 31
    // still runs, so a null still shifts the later fields.
    __result = 31 * __result + (title?.hashCode() ?: 0)
    __result = 31 * __result + (name?.hashCode() ?: 0)
    __result = 31 * __result + (lastName?.hashCode() ?: 0)
    __result = 31 * __result + (phone?.hashCode() ?: 0)
    __result = 31 * __result + (unformattedPhone?.hashCode() ?: 0)
    __result = 31 * __result + (unformattedOfficePhone?.hashCode() ?: 0)
    __result = 31 * __result + (partnerCanCobrand?.hashCode() ?: 0)
    __result = 31 * __result + (servicerActivationCode?.hashCode() ?: 0)
    __result = 31 * __result + (formattedAddress?.hashCode() ?: 0)
    __result = 31 * __result + (email?.hashCode() ?: 0)
    __result = 31 * __result + (website?.hashCode() ?: 0)
    __result = 31 * __result + (bio?.hashCode() ?: 0)
    __result = 31 * __result + (license?.hashCode() ?: 0)
    __result = 31 * __result + (profileFileName?.hashCode() ?: 0)
    __result = 31 * __result + (street1?.hashCode() ?: 0)
    __result = 31 * __result + (street2?.hashCode() ?: 0)
    __result = 31 * __result + (city?.hashCode() ?: 0)
    __result = 31 * __result + (state?.hashCode() ?: 0)
    __result = 31 * __result + (profileImgUrl?.hashCode() ?: 0)
    __result = 31 * __result + (headerImgUrl?.hashCode() ?: 0)
    __result = 31 * __result + (companyName?.hashCode() ?: 0)
    __result = 31 * __result + (zip?.hashCode() ?: 0)
    __result = 31 * __result + (primaryContact?.hashCode() ?: 0)
    __result = 31 * __result + (sendInstallNotifications?.hashCode() ?: 0)
    __result = 31 * __result + (emailMilestoneProgress?.hashCode() ?: 0)
    __result = 31 * __result + (pushMilestoneProgress?.hashCode() ?: 0)
    __result = 31 * __result + (pushDocumentUploadNotification?.hashCode() ?: 0)
    __result = 31 * __result + (enrollmentStatus?.hashCode() ?: 0)
    // canBeEditedByOtherPersonas is a non-null Boolean, so it is hashed directly without the null
    // fallback.
    __result = 31 * __result + canBeEditedByOtherPersonas.hashCode()
    __result = 31 * __result + (servicerProfile?.hashCode() ?: 0)
    __result = 31 * __result + (invitePending?.hashCode() ?: 0)
    // Equal instances get equal results because this folds exactly the properties that equals
    // compares.
    return __result
  }

  /**
   * Labels use snake_case spellings such as last_name for lastName, so the printed names differ
   * from the Kotlin property names; nested objects print through their own toString.
   */
  override fun toString(): kotlin.String = "PartnerFragment(id=$id, guid=$guid, title=$title, " +
      "name=$name, last_name=$lastName, phone=$phone, unformatted_phone=$unformattedPhone, " +
      "unformatted_office_phone=$unformattedOfficePhone, partner_can_cobrand=$partnerCanCobrand, " +
      "servicer_activation_code=$servicerActivationCode, formatted_address=$formattedAddress, " +
      "email=$email, website=$website, bio=$bio, license=$license, " +
      "profile_file_name=$profileFileName, street1=$street1, street2=$street2, city=$city, " +
      "state=$state, profile_img_url=$profileImgUrl, header_img_url=$headerImgUrl, " +
      "company_name=$companyName, zip=$zip, primary_contact=$primaryContact, " +
      "send_install_notifications=$sendInstallNotifications, " +
      "email_milestone_progress=$emailMilestoneProgress, " +
      "push_milestone_progress=$pushMilestoneProgress, " +
      "push_document_upload_notification=$pushDocumentUploadNotification, " +
      "enrollment_status=$enrollmentStatus, " +
      "can_be_edited_by_other_personas=$canBeEditedByOtherPersonas, " +
      "servicer_profile=$servicerProfile, invite_pending=$invitePending)"

  /**
   * Pairs a required id with an optional shortUrl; PartnerFragment holds one of these or null in
   * servicerActivationCode.
   */
  class ServicerActivationCode(
    val shortUrl: kotlin.String?,
    val id: kotlin.String,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ServicerActivationCode) return false
      if (shortUrl != other.shortUrl) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // Begins from shortUrl, or from 0 when it is null. With shortUrl null and id "a" the result
      // is 31 * 0 + 97 = 97.
      var __result = shortUrl?.hashCode() ?: 0
      __result = 31 * __result + id.hashCode()
      return __result
    }

    override fun toString(): kotlin.String =
        "ServicerActivationCode(short_url=$shortUrl, id=$id)"
  }

  /**
   * Nested profile held in servicerProfile: id and guid are required, and effectiveCompanyName may
   * be null.
   */
  class ServicerProfile(
    val id: kotlin.String,
    val guid: kotlin.String,
    val effectiveCompanyName: kotlin.String?,
  ) {
    /**
     * Compares the same three properties that hashCode folds, in the same order.
     */
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false
      if (id != other.id) return false
      if (guid != other.guid) return false
      if (effectiveCompanyName != other.effectiveCompanyName) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = id.hashCode()
      __result = 31 * __result + guid.hashCode()
      __result = 31 * __result + (effectiveCompanyName?.hashCode() ?: 0)
      return __result
    }

    /**
     * Uses the snake_case label effective_company_name, matching the style of the outer toString.
     */
    override fun toString(): kotlin.String =
        "ServicerProfile(id=$id, guid=$guid, effective_company_name=$effectiveCompanyName)"
  }
}
