/*
 * Converts a FullLoanFragment to and from JSON through the Apollo Adapter interface, covering
 * fifty-two loan fields. fromJson walks the keys of an already opened object, using FIELD_NAMES to
 * turn each key into an index that picks the adapter for that field, and builds the fragment once
 * the keys run out. toJson writes the same names in FIELD_NAMES order with the matching adapters,
 * so the two methods and the name list must stay in step. Nested objects go through other adapter
 * objects wrapped with obj, nullable and list, and Date fields go through the custom scalar
 * adapter supplied in customScalarAdapters for DateTimeScalars.type.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.DateTimeScalars

/**
 * Singleton whose only state is the read-only FIELD_NAMES list, so one instance can serve any
 * number of reads and writes of a FullLoanFragment.
 */
object LoanAdapter : Adapter<FullLoanFragment> {
  @Suppress(
      "NAME_SHADOWING", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER",
      "LocalVariableName"
  )
  /**
   * Expects the reader to be positioned inside the loan object, because it never calls beginObject
   * or endObject itself. Each field starts as null in a local, is filled when its key is read, and
   * is checked for required values only at the end, so a missing required key fails when the
   * fragment is built rather than mid-stream.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment {
    // All locals are nullable, even for fields the fragment requires, so a key the response lacks
    // can be told apart at the end by its still-null value.
    var id: String? = null
    var loan_guid: String? = null
    var loan_app_guid: String? = null
    var updated_at: Date? = null
    var created_at: Date? = null
    var loan_number: String? = null
    var loan_program: String? = null
    var loan_purpose: String? = null
    var loan_amount: Double? = null
    var active: Boolean? = null
    var loan_term: Int? = null
    var loan_type: String? = null
    var amortization_type: String? = null
    var allow_credit_order: Boolean? = null
    var has_credit_reports: Boolean? = null
    var has_loan_docs: Boolean? = null
    var allow_loan_app_access: Boolean? = null
    var prequal_letter_sent: Boolean? = null
    var allow_pre_approval: Boolean? = null
    var allow_voa_order: Boolean? = null
    var allow_prequal: Boolean? = null
    var allow_ob_search: Boolean? = null
    var partner_can_view_doc_status_section: Boolean? = null
    var partner_can_view_milestones: Boolean? = null
    var dynamic_letters_enabled: Boolean? = null
    var partner_loan_task_count: FullLoanFragment.PartnerLoanTaskCount? = null
    var loan_milestones: List<FullLoanFragment.LoanMilestone?>? = null
    var loan_folder: String? = null
    var loan_doc_folders: List<FullLoanFragment.LoanDocFolder?>? = null
    var loan_property: FullLoanFragment.LoanProperty? = null
    var rate_lock_enabled: Boolean? = null
    var rate_locked: Boolean? = null
    var rate_lock_color: String? = null
    var rate_expiration_time: Date? = null
    var ob_loan: FullLoanFragment.ObLoan? = null
    var can_view_du_findings: Boolean? = null
    var can_request_du_findings: Boolean? = null
    var has_custom_form_requests: Boolean? = null
    var has_disclosure_packages: Boolean? = null
    var disclosure_alert_count: Int? = null
    var buyer_agent: FullLoanFragment.BuyerAgent? = null
    var seller_agent: FullLoanFragment.SellerAgent? = null
    var allow_request_loan_info_access: Boolean? = null
    var is_last_completed_milestone_visible: Boolean? = null
    var loan_details: List<FullLoanFragment.LoanDetail?>? = null
    var has_voa_order: Boolean? = null
    var pending_voa_orders: Int? = null
    var needing_report_approval_voa_orders: Int? = null
    var allowable_custom_form_requests: List<FullLoanFragment.AllowableCustomFormRequest?>? = null
    var borrower_pairs: List<FullLoanFragment.BorrowerPair?>? = null
    var borrower: FullLoanFragment.Borrower? = null
    var servicer_profile: FullLoanFragment.ServicerProfile? = null
    // Keys may arrive in any order because each one is dispatched by name; if a key repeats, its
    // later value replaces the earlier one, since each branch just assigns. The loop stops at the
    // first index that has no branch.
    while(true) {
      // selectName returns the position of the current key in FIELD_NAMES, so the branch numbers
      // are list positions: "loan_amount" is entry 8 and lands in the NullableDoubleAdapter
      // branch.
      when(reader.selectName(FIELD_NAMES)) {
        // id and loan_guid are read with StringAdapter, which expects a string value, unlike the
        // NullableStringAdapter used for loan_app_guid and the other optional text fields.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loan_guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loan_app_guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Dates are not parsed here: the adapter registered in customScalarAdapters for
        // DateTimeScalars.type does the conversion, with no nullable() wrapper, so updated_at and
        // created_at are read as present values.
        3 -> updated_at = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        4 -> created_at = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        5 -> loan_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> loan_program = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> loan_purpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // loan_amount goes through NullableDoubleAdapter and is held as Double?, while loan_term
        // and the counts at entries 39, 46 and 47 use NullableIntAdapter.
        8 -> loan_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> loan_term = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> loan_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> amortization_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> allow_credit_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> has_credit_reports = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> has_loan_docs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // allow_loan_app_access and allow_prequal, together with entries 35 to 37, are the only
        // booleans read with the non-null BooleanAdapter; every other boolean here allows null.
        16 -> allow_loan_app_access = BooleanAdapter.fromJson(reader, customScalarAdapters)
        17 -> prequal_letter_sent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> allow_pre_approval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> allow_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> allow_prequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> allow_ob_search = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> {
          partner_can_view_doc_status_section = NullableBooleanAdapter.fromJson(reader,
                customScalarAdapters)
        }
        23 -> partner_can_view_milestones = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        24 -> dynamic_letters_enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // ProgressAdapter2 is wrapped with obj() and no true argument, as PersonAdapter2 is for
        // entry 51, while the other nested objects pass true to obj.
        25 -> partner_loan_task_count = ProgressAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        26 -> {
          // loan_milestones is a list whose items may be null but which itself has no outer
          // nullable(), so the field is required and is checked with !! when the fragment is
          // built.
          loan_milestones =
              TypenameFragmentAdapter4.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
        }
        27 -> loan_folder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        28 -> {
          // The chain reads inside out: obj(true) for each folder object, nullable() for a null
          // item, list() for the array, and nullable() again so the whole array may be null;
          // loan_details, allowable_custom_form_requests and borrower_pairs follow the same shape.
          loan_doc_folders = TypedWrapperAdapter.obj(
              true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        29 -> loan_property = WrappedNodeAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        30 -> rate_lock_enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        31 -> rate_locked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        32 -> rate_lock_color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        33 -> {
          // Uses the same registered Date adapter as updated_at, but wrapped in nullable(), so a
          // null expiration is accepted and a missing one leaves the field null.
          rate_expiration_time = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader,
                customScalarAdapters)
        }
        // ob_loan, like loan_property, buyer_agent, seller_agent and borrower, is a single nested
        // object: obj(true) reads the object and nullable() lets it be null, while an absent key
        // leaves it null as well.
        34 -> ob_loan = ItemWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The two DU findings flags and has_custom_form_requests are required booleans; if the
        // response omits any of these three keys, the !! in the constructor call throws.
        35 -> can_view_du_findings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        36 -> can_request_du_findings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        37 -> has_custom_form_requests = BooleanAdapter.fromJson(reader, customScalarAdapters)
        38 -> has_disclosure_packages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        39 -> disclosure_alert_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        40 -> buyer_agent = TypenameDetailAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        41 -> seller_agent = NamedNodeAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        42 -> allow_request_loan_info_access = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        43 -> is_last_completed_milestone_visible = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        44 -> {
          loan_details =
              SecondTypenameWrapperAdapter.obj(
              true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        45 -> has_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        46 -> pending_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        47 -> needing_report_approval_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        48 -> {
          allowable_custom_form_requests =
              TypedFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
        }
        49 -> {
          borrower_pairs =
              TypenameFragmentAdapter2.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
        }
        50 -> borrower = ValueTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        51 -> servicer_profile = PersonAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields are unwrapped with !!, so a response missing id, loan_guid, updated_at,
    // created_at, loan_milestones or any of the five required booleans throws NullPointerException
    // here. Arguments are evaluated in order, so an object whose only keys are id and loan_guid
    // fails at updated_at. Optional fields pass through as read, or stay null if absent.
    return FullLoanFragment(
      id = id!!,
      loanGuid = loan_guid!!,
      loanAppGuid = loan_app_guid,
      updatedAt = updated_at!!,
      createdAt = created_at!!,
      loanNumber = loan_number,
      loanProgram = loan_program,
      loanPurpose = loan_purpose,
      loanAmount = loan_amount,
      active = active,
      loanTerm = loan_term,
      loanType = loan_type,
      amortizationType = amortization_type,
      allowCreditOrder = allow_credit_order,
      hasCreditReports = has_credit_reports,
      hasLoanDocs = has_loan_docs,
      allowLoanAppAccess = allow_loan_app_access!!,
      prequalLetterSent = prequal_letter_sent,
      allowPreApproval = allow_pre_approval,
      allowVoaOrder = allow_voa_order,
      allowPrequal = allow_prequal!!,
      allowObSearch = allow_ob_search,
      partnerCanViewDocStatusSection = partner_can_view_doc_status_section,
      partnerCanViewMilestones = partner_can_view_milestones,
      dynamicLettersEnabled = dynamic_letters_enabled,
      partnerLoanTaskCount = partner_loan_task_count,
      loanMilestones = loan_milestones!!,
      loanFolder = loan_folder,
      loanDocFolders = loan_doc_folders,
      loanProperty = loan_property,
      rateLockEnabled = rate_lock_enabled,
      rateLocked = rate_locked,
      rateLockColor = rate_lock_color,
      rateExpirationTime = rate_expiration_time,
      obLoan = ob_loan,
      canViewDuFindings = can_view_du_findings!!,
      canRequestDuFindings = can_request_du_findings!!,
      hasCustomFormRequests = has_custom_form_requests!!,
      hasDisclosurePackages = has_disclosure_packages,
      disclosureAlertCount = disclosure_alert_count,
      buyerAgent = buyer_agent,
      sellerAgent = seller_agent,
      allowRequestLoanInfoAccess = allow_request_loan_info_access,
      isLastCompletedMilestoneVisible = is_last_completed_milestone_visible,
      loanDetails = loan_details,
      hasVoaOrder = has_voa_order,
      pendingVoaOrders = pending_voa_orders,
      needingReportApprovalVoaOrders = needing_report_approval_voa_orders,
      allowableCustomFormRequests = allowable_custom_form_requests,
      borrowerPairs = borrower_pairs,
      borrower = borrower,
      servicerProfile = servicer_profile
    )
  }

  /**
   * Writes the fifty-two fields as name/value pairs in FIELD_NAMES order into an object the caller
   * has already begun, without calling beginObject or endObject. Each value goes through the same
   * adapter its fromJson branch uses, and null optional fields are still written, as JSON null, so
   * the output carries every key.
   */
  @Suppress("NAME_SHADOWING", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullLoanFragment
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("loan_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("updated_at")
    // The Date goes back out through the adapter registered for DateTimeScalars.type, so reading
    // and writing share one format as long as that adapter round-trips its values.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters,
        value.updatedAt)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanProgram)
    writer.name("loan_purpose")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("loan_term")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanTerm)
    writer.name("loan_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
    writer.name("amortization_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amortizationType)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("has_credit_reports")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCreditReports)
    writer.name("has_loan_docs")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasLoanDocs)
    writer.name("allow_loan_app_access")
    // allowLoanAppAccess is a non-null Boolean on the fragment, so the plain BooleanAdapter writes
    // it with no null wrapper.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("prequal_letter_sent")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.prequalLetterSent)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowVoaOrder)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("allow_ob_search")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowObSearch)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partnerCanViewDocStatusSection)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partnerCanViewMilestones)
    writer.name("dynamic_letters_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.name("partner_loan_task_count")
    // Uses the same obj() wrapping, without true, that fromJson applies to this field.
    ProgressAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.partnerLoanTaskCount)
    writer.name("loan_milestones")
    // Mirrors the read side: no outer nullable(), matching the non-null loanMilestones property.
    TypenameFragmentAdapter4.obj(true).nullable().list().toJson(writer,
        customScalarAdapters, value.loanMilestones)
    writer.name("loan_folder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanFolder)
    writer.name("loan_doc_folders")
    TypedWrapperAdapter.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    writer.name("loan_property")
    WrappedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.loanProperty)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_lock_color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rateLockColor)
    writer.name("rate_expiration_time")
    // nullable() lets a null rateExpirationTime be written as JSON null instead of reaching the
    // Date adapter.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
        customScalarAdapters, value.rateExpirationTime)
    writer.name("ob_loan")
    ItemWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.obLoan)
    writer.name("can_view_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canViewDuFindings)
    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.name("has_custom_form_requests")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCustomFormRequests)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("buyer_agent")
    TypenameDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.buyerAgent)
    writer.name("seller_agent")
    NamedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.sellerAgent)
    writer.name("allow_request_loan_info_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.allowRequestLoanInfoAccess)
    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.isLastCompletedMilestoneVisible)
    writer.name("loan_details")
    SecondTypenameWrapperAdapter.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDetails)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.needingReportApprovalVoaOrders)
    writer.name("allowable_custom_form_requests")
    TypedFragmentAdapter.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowableCustomFormRequests)
    writer.name("borrower_pairs")
    TypenameFragmentAdapter2.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("borrower")
    ValueTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.borrower)
    writer.name("servicer_profile")
    // servicerProfile also uses obj() without true, as its read branch does.
    PersonAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.servicerProfile)
  }

  /**
   * Positions here are the indices the fromJson branches switch on, so inserting, removing or
   * reordering a name shifts every later branch onto the wrong field unless the when is renumbered
   * to match; toJson writes literal names and does not read this list.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "id",
    "loan_guid",
    "loan_app_guid",
    "updated_at",
    "created_at",
    "loan_number",
    "loan_program",
    "loan_purpose",
    "loan_amount",
    "active",
    "loan_term",
    "loan_type",
    "amortization_type",
    "allow_credit_order",
    "has_credit_reports",
    "has_loan_docs",
    "allow_loan_app_access",
    "prequal_letter_sent",
    "allow_pre_approval",
    "allow_voa_order",
    "allow_prequal",
    "allow_ob_search",
    "partner_can_view_doc_status_section",
    "partner_can_view_milestones",
    "dynamic_letters_enabled",
    "partner_loan_task_count",
    "loan_milestones",
    "loan_folder",
    "loan_doc_folders",
    "loan_property",
    "rate_lock_enabled",
    "rate_locked",
    "rate_lock_color",
    "rate_expiration_time",
    "ob_loan",
    "can_view_du_findings",
    "can_request_du_findings",
    "has_custom_form_requests",
    "has_disclosure_packages",
    "disclosure_alert_count",
    "buyer_agent",
    "seller_agent",
    "allow_request_loan_info_access",
    "is_last_completed_milestone_visible",
    "loan_details",
    "has_voa_order",
    "pending_voa_orders",
    "needing_report_approval_voa_orders",
    "allowable_custom_form_requests",
    "borrower_pairs",
    "borrower",
    "servicer_profile"
  )
}
