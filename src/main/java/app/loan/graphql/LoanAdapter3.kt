/*
 * Reads and writes the loan record BottomSheetLoanFragment as a flat JSON object of flags, counts,
 * dates and nested objects and lists. fromJson matches each key to its index in FIELD_NAMES, parks
 * the value in a local variable, and only after the loop ends builds the fragment, forcing nine
 * required fields and dropping null list elements. Nested values are handed to other adapters in
 * this package, some imported under alias names, and dates go through the Date adapter registered
 * in customScalarAdapters for DateTimeScalars.type. toJson writes all 37 names back in list order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import loan.model.DateTimeScalars
import app.loan.graphql.AppUserAdapter2 as FeatureSettingAdapter
import app.loan.graphql.LoanDocFolderAdapter as TypenameFragmentAdapter7
import app.loan.graphql.TypenameFragmentAdapter6 as GlobalActionDefinitions

/**
 * Holds no mutable state; FIELD_NAMES is its only stored value, so the one instance serves every
 * call.
 */
object LoanAdapter3 : Adapter<BottomSheetLoanFragment> {
  /**
   * Positions here are the numbers in fromJson's when: created_at is 7, ob_loan is 29, borrower is
   * 31 and allowable_custom_form_requests is 36. A name added or moved here needs its branch
   * renumbered, or values land in the wrong variables; toJson writes names as literals, so it must
   * be edited separately.
   */
  private val FIELD_NAMES = listOf(
    "id",
    "guid",
    "loan_app_guid",
    "active",
    "allow_loan_app_access",
    "loan_amount",
    "loan_program",
    "created_at",
    "updated_at",
    "loan_number",
    "has_disclosure_packages",
    "has_credit_reports",
    "allow_credit_order",
    "allow_voa_order",
    "has_voa_order",
    "pending_voa_orders",
    "needing_report_approval_voa_orders",
    "allow_prequal",
    "allow_pre_approval",
    "can_request_du_findings",
    "can_view_du_findings",
    "allow_request_loan_info_access",
    "partner_can_view_doc_status_section",
    "partner_can_view_milestones",
    "dynamic_letters_enabled",
    "partner_loan_task_count",
    "rate_lock_enabled",
    "rate_locked",
    "rate_expiration_time",
    "ob_loan",
    "credit_reports",
    "borrower",
    "borrower_pairs",
    "appraisals",
    "loan_milestones",
    "loan_doc_folders",
    "allowable_custom_form_requests"
  )

  /**
   * Expects the reader to be positioned inside the object already, since no beginObject is called
   * here; values are collected first and the fragment is built only once the loop ends.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BottomSheetLoanFragment {
    // Every field starts null so a key that never arrived can be told from one that did; for the
    // nine fields forced with !! at the end, absence becomes a NullPointerException, while all
    // others simply stay null in the fragment.
    var id: String? = null
    var guid: String? = null
    var loanAppGuid: String? = null
    var active: Boolean? = null
    var allowLoanAppAccess: Boolean? = null
    var loanAmount: Double? = null
    var loanProgram: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var loanNumber: String? = null
    var hasDisclosurePackages: Boolean? = null
    var hasCreditReports: Boolean? = null
    var allowCreditOrder: Boolean? = null
    var allowVoaOrder: Boolean? = null
    var hasVoaOrder: Boolean? = null
    var pendingVoaOrders: Int? = null
    var needingReportApprovalVoaOrders: Int? = null
    var allowPrequal: Boolean? = null
    var allowPreApproval: Boolean? = null
    var canRequestDuFindings: Boolean? = null
    var canViewDuFindings: Boolean? = null
    var allowRequestLoanInfoAccess: Boolean? = null
    var partnerCanViewDocStatusSection: Boolean? = null
    var partnerCanViewMilestones: Boolean? = null
    var dynamicLettersEnabled: Boolean? = null
    // Nested objects and lists are typed with the fragment's own nested classes, each filled by a
    // separate adapter named in the when branches.
    var partnerLoanTaskCount: BottomSheetLoanFragment.PartnerLoanTaskCount? = null
    var rateLockEnabled: Boolean? = null
    var rateLocked: Boolean? = null
    var rateExpirationTime: Date? = null
    var obLoan: BottomSheetLoanFragment.ObLoan? = null
    // The list variables allow null elements because each list is read with a nullable element
    // adapter; those nulls are removed before the fragment is built.
    var creditReports: List<BottomSheetLoanFragment.CreditReport?>? = null
    var borrower: BottomSheetLoanFragment.Borrower? = null
    var borrowerPairs: List<BottomSheetLoanFragment.BorrowerPair?>? = null
    var appraisals: List<BottomSheetLoanFragment.Appraisal?>? = null
    var loanMilestones: List<BottomSheetLoanFragment.LoanMilestone?>? = null
    var loanDocFolders: List<BottomSheetLoanFragment.LoanDocFolder?>? = null
    var allowableCustomFormRequests: List<BottomSheetLoanFragment.AllowableCustomFormRequest?>? =
        null
    // A key that repeats overwrites the earlier value, and any selectName result outside 0 to 36
    // ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // id and guid use the non-null StringAdapter, and both are forced with !! when the
        // fragment is built.
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> active = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Like allow_prequal (17), can_request_du_findings (19) and can_view_du_findings (20),
        // this flag uses the non-null BooleanAdapter and is forced with !! at construction.
        4 -> allowLoanAppAccess = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> loanAmount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> loanProgram = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is fetched from customScalarAdapters by DateTimeScalars.type on each
        // read, so one must be registered for that type; created_at and updated_at use it
        // unwrapped, while rate_expiration_time (28) wraps it in Adapters.nullable.
        7 -> createdAt =
            customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader,
                customScalarAdapters)
        8 -> updatedAt =
            customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader,
                customScalarAdapters)
        9 -> loanNumber = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> hasDisclosurePackages =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> hasCreditReports =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> allowCreditOrder =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        13 -> allowVoaOrder = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> hasVoaOrder = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Both VOA order counts are nullable integers; a missing count stays null rather than
        // becoming 0.
        15 -> pendingVoaOrders = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        16 -> needingReportApprovalVoaOrders =
            Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> allowPrequal = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> allowPreApproval =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> canRequestDuFindings = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> canViewDuFindings = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> allowRequestLoanInfoAccess =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> partnerCanViewDocStatusSection =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> partnerCanViewMilestones =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> dynamicLettersEnabled =
            Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // This nested object is wrapped with obj without the true flag, as are borrower and
        // appraisals, while the other nested adapters pass true. toJson repeats the same wrapping,
        // so a change here needs the matching change there.
        25 -> partnerLoanTaskCount =
            Adapters.nullable(Adapters.obj(ProgressAdapter3)).fromJson(reader,
                customScalarAdapters)
        26 -> rateLockEnabled = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> rateLocked = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        28 -> rateExpirationTime =
            Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).fromJson(reader, customScalarAdapters)
        29 -> obLoan =
            Adapters.nullable(Adapters.obj(TypenameAndNestedAdapter, true)).fromJson(reader,
                customScalarAdapters)
        // credit_reports, borrower_pairs, appraisals, loan_doc_folders and
        // allowable_custom_form_requests all use this nullable list of nullable objects shape;
        // loan_milestones (34) is the one list without the outer nullable.
        30 -> creditReports =
            Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ContainerAdapter, true)))).fromJson(reader, customScalarAdapters)
        // FeatureSettingAdapter is the import alias for AppUserAdapter2; likewise
        // TypenameFragmentAdapter7 below is LoanDocFolderAdapter and GlobalActionDefinitions is
        // TypenameFragmentAdapter6.
        31 -> borrower =
            Adapters.nullable(Adapters.obj(FeatureSettingAdapter)).fromJson(reader,
                customScalarAdapters)
        32 -> borrowerPairs =
            Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ItemWithFragmentAdapter, true)))).fromJson(reader, customScalarAdapters)
        33 -> appraisals =
            Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(AppraisalHistoriesAdapter2)
                ))).fromJson(reader, customScalarAdapters)
        // loan_milestones is read with a list adapter that has no outer nullable, and the variable
        // is forced with !! at construction, so a response without this key fails.
        34 -> loanMilestones =
            Adapters.list(Adapters.nullable(Adapters.obj(WrappedNodeAdapter2, true))).fromJson(reader,
                customScalarAdapters)
        35 -> loanDocFolders =
            Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameFragmentAdapter7, true)))).fromJson(reader, customScalarAdapters)
        36 -> allowableCustomFormRequests =
            Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(GlobalActionDefinitions, true)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nine values are forced here with !!: id, guid, allow_loan_app_access, created_at,
    // updated_at, allow_prequal, can_request_du_findings, can_view_du_findings and
    // loan_milestones. Each list passes through filterNotNull, so a credit_reports array read as
    // [a, null, b] becomes [a, b], and an absent nullable list stays null instead of becoming
    // empty.
    return BottomSheetLoanFragment(
      id = id!!,
      guid = guid!!,
      loan_app_guid = loanAppGuid,
      active = active,
      allow_loan_app_access = allowLoanAppAccess!!,
      loan_amount = loanAmount,
      loan_program = loanProgram,
      created_at = createdAt!!,
      updated_at = updatedAt!!,
      loan_number = loanNumber,
      has_disclosure_packages = hasDisclosurePackages,
      has_credit_reports = hasCreditReports,
      allow_credit_order = allowCreditOrder,
      allow_voa_order = allowVoaOrder,
      has_voa_order = hasVoaOrder,
      pending_voa_orders = pendingVoaOrders,
      needing_report_approval_voa_orders = needingReportApprovalVoaOrders,
      allow_prequal = allowPrequal!!,
      allow_pre_approval = allowPreApproval,
      can_request_du_findings = canRequestDuFindings!!,
      can_view_du_findings = canViewDuFindings!!,
      allow_request_loan_info_access = allowRequestLoanInfoAccess,
      partner_can_view_doc_status_section = partnerCanViewDocStatusSection,
      partner_can_view_milestones = partnerCanViewMilestones,
      dynamic_letters_enabled = dynamicLettersEnabled,
      partner_loan_task_count = partnerLoanTaskCount,
      rate_lock_enabled = rateLockEnabled,
      rate_locked = rateLocked,
      rate_expiration_time = rateExpirationTime,
      ob_loan = obLoan,
      credit_reports = creditReports?.filterNotNull(),
      borrower = borrower,
      borrower_pairs = borrowerPairs?.filterNotNull(),
      appraisals = appraisals?.filterNotNull(),
      loan_milestones = loanMilestones!!.filterNotNull(),
      loan_doc_folders = loanDocFolders?.filterNotNull(),
      allowable_custom_form_requests = allowableCustomFormRequests?.filterNotNull()
    )
  }

  /**
   * Writes the fields in the same order as FIELD_NAMES with the same adapter for each, without
   * beginObject or endObject, so the writer must already be inside an open object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BottomSheetLoanFragment
  ) {
    // Required fields are written with non-null adapters, matching the !! checks in fromJson.
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_app_guid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_app_guid)
    writer.name("active")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("allow_loan_app_access")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_app_access)
    writer.name("loan_amount")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)
    writer.name("loan_program")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_program)
    writer.name("created_at")
    // The Date adapter is looked up again on each write, just as in fromJson.
    customScalarAdapters.responseAdapterFor<Date>(
        DateTimeScalars.type).toJson(writer, customScalarAdapters, value.created_at)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(
        DateTimeScalars.type).toJson(writer, customScalarAdapters, value.updated_at)
    writer.name("loan_number")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_number)
    writer.name("has_disclosure_packages")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.has_disclosure_packages)
    writer.name("has_credit_reports")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_credit_reports)
    writer.name("allow_credit_order")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_credit_order)
    writer.name("allow_voa_order")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)
    writer.name("has_voa_order")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)
    writer.name("pending_voa_orders")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
    writer.name("needing_report_approval_voa_orders")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.needing_report_approval_voa_orders)
    writer.name("allow_prequal")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)
    writer.name("allow_pre_approval")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_pre_approval)
    writer.name("can_request_du_findings")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.can_request_du_findings)
    writer.name("can_view_du_findings")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.can_view_du_findings)
    writer.name("allow_request_loan_info_access")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.allow_request_loan_info_access)
    writer.name("partner_can_view_doc_status_section")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partner_can_view_doc_status_section)
    writer.name("partner_can_view_milestones")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partner_can_view_milestones)
    writer.name("dynamic_letters_enabled")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.dynamic_letters_enabled)
    writer.name("partner_loan_task_count")
    // ProgressAdapter3 keeps the same obj wrapping without true as in fromJson.
    Adapters.nullable(Adapters.obj(ProgressAdapter3)).toJson(writer, customScalarAdapters,
        value.partner_loan_task_count)
    writer.name("rate_lock_enabled")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_lock_enabled)
    writer.name("rate_locked")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locked)
    writer.name("rate_expiration_time")
    // Only this date goes through Adapters.nullable, since rate_expiration_time may be null while
    // fromJson requires created_at and updated_at.
    Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(
        DateTimeScalars.type)).toJson(writer, customScalarAdapters, value.rate_expiration_time)
    writer.name("ob_loan")
    Adapters.nullable(Adapters.obj(TypenameAndNestedAdapter, true)).toJson(writer, customScalarAdapters,
        value.ob_loan)
    writer.name("credit_reports")
    // The element adapter accepts null, but lists built by fromJson hold none after filterNotNull.
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ContainerAdapter, true)))).toJson(writer, customScalarAdapters, value.credit_reports)
    writer.name("borrower")
    Adapters.nullable(Adapters.obj(FeatureSettingAdapter)).toJson(writer, customScalarAdapters,
        value.borrower)
    writer.name("borrower_pairs")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ItemWithFragmentAdapter, true)))).toJson(writer, customScalarAdapters, value.borrower_pairs)
    writer.name("appraisals")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(AppraisalHistoriesAdapter2)
        ))).toJson(writer, customScalarAdapters, value.appraisals)
    writer.name("loan_milestones")
    // loan_milestones is written without an outer nullable wrapper, matching fromJson where it is
    // required.
    Adapters.list(Adapters.nullable(Adapters.obj(WrappedNodeAdapter2, true))).toJson(writer,
        customScalarAdapters, value.loan_milestones)
    writer.name("loan_doc_folders")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameFragmentAdapter7, true)))).toJson(writer, customScalarAdapters, value.loan_doc_folders)
    writer.name("allowable_custom_form_requests")
    // The last name written is allowable_custom_form_requests, index 36, keeping toJson's order
    // the same as FIELD_NAMES.
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(GlobalActionDefinitions, true)))).toJson(writer, customScalarAdapters, value.allowable_custom_form_requests)
  }

  const val VERSION: Int = 8
}
