/*
 * Maps a PartnerFragment of 33 fields to and from a reader and a writer. The reader loop sends
 * each incoming key, by its position in RESPONSE_NAMES, into a local variable, and the constructor
 * call then gathers them. The writer sends every field back in the same order under the same
 * snake_case keys. ShortUrlAdapter handles the activation code and CompanyFragmentAdapter the
 * servicer profile; every other field is read via d_2.a, d_2.i, d_2.l or d_2.f. Adding a field
 * means changing the list, the when branches, the constructor call and the writer together.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object ProfileAdapter : b_2<PartnerFragment> {
  /**
   * Every local starts at null, so a key the response omits leaves its field null unless the
   * constructor call forces it.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): PartnerFragment {
    var id: String? = null
    var guid: String? = null
    var title: String? = null
    var name: String? = null
    var lastName: String? = null
    var phone: String? = null
    var unformattedPhone: String? = null
    var unformattedOfficePhone: String? = null
    var partnerCanCobrand: Boolean? = null
    var servicerActivationCode: PartnerFragment.ServicerActivationCode? = null
    var formattedAddress: String? = null
    var email: String? = null
    var website: String? = null
    var bio: String? = null
    var license: String? = null
    var profileFileName: String? = null
    var street1: String? = null
    var street2: String? = null
    var city: String? = null
    var state: String? = null
    var profileImgUrl: String? = null
    var headerImgUrl: String? = null
    var companyName: String? = null
    var zip: String? = null
    var primaryContact: Boolean? = null
    var sendInstallNotifications: Boolean? = null
    var emailMilestoneProgress: Boolean? = null
    var pushMilestoneProgress: Boolean? = null
    var pushDocumentUploadNotification: Boolean? = null
    var enrollmentStatus: String? = null
    var canBeEditedByOtherPersonas: Boolean? = null
    var servicerProfile: PartnerFragment.ServicerProfile? = null
    var invitePending: Boolean? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other result ends the object
    while (true) {
      // With 33 names the valid indexes run from 0 to 32. A branch number that no longer matches
      // its key's list position stores data in the wrong field; for example, index 4 is last_name
      // and fills lastName.
      when (reader.X0(RESPONSE_NAMES)) {
        // id and guid are read via d_2.a and are both later forced with !!.
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> guid = d_2.a.b(reader, customScalarAdapters)
        // No string read via d_2.i is forced, from title here through zip and enrollment_status,
        // so each may end up null.
        2 -> title = d_2.i.b(reader, customScalarAdapters)
        3 -> name = d_2.i.b(reader, customScalarAdapters)
        4 -> lastName = d_2.i.b(reader, customScalarAdapters)
        5 -> phone = d_2.i.b(reader, customScalarAdapters)
        6 -> unformattedPhone = d_2.i.b(reader, customScalarAdapters)
        7 -> unformattedOfficePhone = d_2.i.b(reader, customScalarAdapters)
        // partnerCanCobrand and the other flags read via d_2.l stay nullable, unlike
        // canBeEditedByOtherPersonas at index 30.
        8 -> partnerCanCobrand = d_2.l.b(reader, customScalarAdapters)
        // The activation code is nested, with ShortUrlAdapter handling its contents under the same
        // wrapping the writer uses.
        9 -> servicerActivationCode = d_2.b(d_2.c(ShortUrlAdapter, false)).b(reader, customScalarAdapters)
        10 -> formattedAddress = d_2.i.b(reader, customScalarAdapters)
        11 -> email = d_2.i.b(reader, customScalarAdapters)
        12 -> website = d_2.i.b(reader, customScalarAdapters)
        13 -> bio = d_2.i.b(reader, customScalarAdapters)
        14 -> license = d_2.i.b(reader, customScalarAdapters)
        15 -> profileFileName = d_2.i.b(reader, customScalarAdapters)
        16 -> street1 = d_2.i.b(reader, customScalarAdapters)
        17 -> street2 = d_2.i.b(reader, customScalarAdapters)
        18 -> city = d_2.i.b(reader, customScalarAdapters)
        19 -> state = d_2.i.b(reader, customScalarAdapters)
        20 -> profileImgUrl = d_2.i.b(reader, customScalarAdapters)
        21 -> headerImgUrl = d_2.i.b(reader, customScalarAdapters)
        22 -> companyName = d_2.i.b(reader, customScalarAdapters)
        23 -> zip = d_2.i.b(reader, customScalarAdapters)
        // Indexes 24 to 28 are the contact and notification flags, all read via d_2.l and left
        // nullable.
        24 -> primaryContact = d_2.l.b(reader, customScalarAdapters)
        25 -> sendInstallNotifications = d_2.l.b(reader, customScalarAdapters)
        26 -> emailMilestoneProgress = d_2.l.b(reader, customScalarAdapters)
        27 -> pushMilestoneProgress = d_2.l.b(reader, customScalarAdapters)
        28 -> pushDocumentUploadNotification = d_2.l.b(reader, customScalarAdapters)
        29 -> enrollmentStatus = d_2.i.b(reader, customScalarAdapters)
        // This is the only field read via d_2.f. The constructor forces it with !!, so a response
        // without can_be_edited_by_other_personas throws NullPointerException.
        30 -> canBeEditedByOtherPersonas = d_2.f.b(reader, customScalarAdapters)
        // servicer_profile is nested and is handled by CompanyFragmentAdapter.
        31 -> servicerProfile = d_2.b(d_2.c(CompanyFragmentAdapter, false)).b(reader, customScalarAdapters)
        32 -> invitePending = d_2.l.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Exactly three arguments are forced: id, guid and canBeEditedByOtherPersonas. A null in any
    // of them throws NullPointerException here, only after all keys have been consumed. A key sent
    // twice keeps its last value.
    return PartnerFragment(
      id = id!!,
      guid = guid!!,
      title = title,
      name = name,
      lastName = lastName,
      phone = phone,
      unformattedPhone = unformattedPhone,
      unformattedOfficePhone = unformattedOfficePhone,
      partnerCanCobrand = partnerCanCobrand,
      servicerActivationCode = servicerActivationCode,
      formattedAddress = formattedAddress,
      email = email,
      website = website,
      bio = bio,
      license = license,
      profileFileName = profileFileName,
      street1 = street1,
      street2 = street2,
      city = city,
      state = state,
      profileImgUrl = profileImgUrl,
      headerImgUrl = headerImgUrl,
      companyName = companyName,
      zip = zip,
      primaryContact = primaryContact,
      sendInstallNotifications = sendInstallNotifications,
      emailMilestoneProgress = emailMilestoneProgress,
      pushMilestoneProgress = pushMilestoneProgress,
      pushDocumentUploadNotification = pushDocumentUploadNotification,
      enrollmentStatus = enrollmentStatus,
      canBeEditedByOtherPersonas = canBeEditedByOtherPersonas!!,
      servicerProfile = servicerProfile,
      invitePending = invitePending
    )
  }

  /**
   * Writes the 33 fields in RESPONSE_NAMES order, passing each snake_case key to writer before its
   * value. These strings duplicate the reader's list, so a key renamed in one place must be
   * renamed in the other.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2, value: PartnerFragment) {
    writer.n1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("title")
    d_2.i.a(writer, customScalarAdapters, value.title)
    writer.n1("name")
    d_2.i.a(writer, customScalarAdapters, value.name)
    // The property is lastName but the key is last_name, as in the reader's list. The other
    // camelCase properties below follow the same renaming.
    writer.n1("last_name")
    d_2.i.a(writer, customScalarAdapters, value.lastName)
    writer.n1("phone")
    d_2.i.a(writer, customScalarAdapters, value.phone)
    writer.n1("unformatted_phone")
    d_2.i.a(writer, customScalarAdapters, value.unformattedPhone)
    writer.n1("unformatted_office_phone")
    d_2.i.a(writer, customScalarAdapters, value.unformattedOfficePhone)
    writer.n1("partner_can_cobrand")
    d_2.l.a(writer, customScalarAdapters, value.partnerCanCobrand)
    writer.n1("servicer_activation_code")
    // This must use the same adapter chain as reader branch 9, so both directions agree on the
    // nested shape.
    d_2.b(d_2.c(ShortUrlAdapter, false)).a(writer, customScalarAdapters, value.servicerActivationCode)
    writer.n1("formatted_address")
    d_2.i.a(writer, customScalarAdapters, value.formattedAddress)
    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
    writer.n1("website")
    d_2.i.a(writer, customScalarAdapters, value.website)
    writer.n1("bio")
    d_2.i.a(writer, customScalarAdapters, value.bio)
    writer.n1("license")
    d_2.i.a(writer, customScalarAdapters, value.license)
    writer.n1("profile_file_name")
    d_2.i.a(writer, customScalarAdapters, value.profileFileName)
    writer.n1("street1")
    d_2.i.a(writer, customScalarAdapters, value.street1)
    writer.n1("street2")
    d_2.i.a(writer, customScalarAdapters, value.street2)
    writer.n1("city")
    d_2.i.a(writer, customScalarAdapters, value.city)
    writer.n1("state")
    d_2.i.a(writer, customScalarAdapters, value.state)
    writer.n1("profile_img_url")
    d_2.i.a(writer, customScalarAdapters, value.profileImgUrl)
    writer.n1("header_img_url")
    d_2.i.a(writer, customScalarAdapters, value.headerImgUrl)
    writer.n1("company_name")
    d_2.i.a(writer, customScalarAdapters, value.companyName)
    writer.n1("zip")
    d_2.i.a(writer, customScalarAdapters, value.zip)
    writer.n1("primary_contact")
    d_2.l.a(writer, customScalarAdapters, value.primaryContact)
    writer.n1("send_install_notifications")
    d_2.l.a(writer, customScalarAdapters, value.sendInstallNotifications)
    writer.n1("email_milestone_progress")
    d_2.l.a(writer, customScalarAdapters, value.emailMilestoneProgress)
    writer.n1("push_milestone_progress")
    d_2.l.a(writer, customScalarAdapters, value.pushMilestoneProgress)
    writer.n1("push_document_upload_notification")
    d_2.l.a(writer, customScalarAdapters, value.pushDocumentUploadNotification)
    writer.n1("enrollment_status")
    d_2.i.a(writer, customScalarAdapters, value.enrollmentStatus)
    writer.n1("can_be_edited_by_other_personas")
    // Passes the non-null canBeEditedByOtherPersonas through d_2.f, the same adapter its reader
    // branch uses.
    d_2.f.a(writer, customScalarAdapters, value.canBeEditedByOtherPersonas)
    writer.n1("servicer_profile")
    // The servicer profile goes through the same CompanyFragmentAdapter chain as reader branch 31.
    d_2.b(d_2.c(CompanyFragmentAdapter, false)).a(writer, customScalarAdapters, value.servicerProfile)
    writer.n1("invite_pending")
    d_2.l.a(writer, customScalarAdapters, value.invitePending)
  }

  /**
   * A name's position in this list is the index the reader loop dispatches on, so reordering
   * entries without renumbering the when branches sends values into the wrong fields. The writer
   * does not read this list.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "title", "name", "last_name", "phone",
      "unformatted_phone", "unformatted_office_phone", "partner_can_cobrand", "servicer_activation_code",
      "formatted_address", "email", "website", "bio", "license", "profile_file_name", "street1",
      "street2", "city", "state", "profile_img_url", "header_img_url", "company_name", "zip",
      "primary_contact", "send_install_notifications", "email_milestone_progress",
      "push_milestone_progress", "push_document_upload_notification", "enrollment_status",
      "can_be_edited_by_other_personas", "servicer_profile", "invite_pending")
}
