/*
 * Converts between JSON and a loan snapshot record with twenty-one keys. fromJson loops over the
 * keys, stores each in a nullable local and builds the record when the keys run out. It asserts
 * that id, guid, created_at, updated_at and loan_milestones are non-null, so their absence throws,
 * while every other key defaults to null. Nested objects are delegated to other adapters, and
 * toJson writes the same keys in RESPONSE_NAMES order. Unlike LoanAppAdapter2, this adapter keeps
 * null entries inside lists.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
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
import loan.model.DateTimeScalars
import java.util.Date
import app.loan.graphql.TypenameAdapter4 as BorrowerPairAdapter
import app.loan.graphql.ContentAdapter as ObLoanAdapter

/**
 * Declared public rather than internal, so it is reachable from outside this module.
 */
object LoanFragmentAdapter : Adapter<PaginatedLoanSnapshotFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedLoanSnapshotFragment {
    var id: String? = null
    var guid: String? = null
    var borrowerFullName: String? = null
    var loanAmount: Double? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var active: Boolean? = null
    var isLastCompletedMilestoneVisible: Boolean? = null
    var loanMilestones: List<PaginatedLoanSnapshotFragment.LoanMilestone?>? = null
    var borrowerPairs: List<PaginatedLoanSnapshotFragment.BorrowerPair?>? = null
    var rateLocked: Boolean? = null
    var rateLockEnabled: Boolean? = null
    var rateLockColor: String? = null
    var obLoan: PaginatedLoanSnapshotFragment.ObLoan? = null
    var appraisals: List<PaginatedLoanSnapshotFragment.Appraisal?>? = null
    var disclosureAlertCount: Int? = null
    var pendingVoaOrders: Int? = null
    var needingReportApprovalVoaOrders: Int? = null
    var partnerCanViewDocStatusSection: Boolean? = null
    var partnerCanViewMilestones: Boolean? = null
    var partnerLoanTaskCount: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount? = null
    while (true) {
      // Each branch number is the key's index in RESPONSE_NAMES. A result outside the list ends
      // the loop and leaves any unseen keys null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // Both timestamps use the non-null form of the adapter registered for
        // DateTimeScalars.type, so a JSON null here fails instead of yielding null.
        // LoanAppAdapter2 uses the nullable form for submitted_at.
        4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        5 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> isLastCompletedMilestoneVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The list must be present but may hold null entries. obj(true) has the library buffer
        // each whole milestone object before NodeAdapter reads it.
        8 -> loanMilestones = NodeAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        // Unlike loan_milestones, both the list and its entries may be null here.
        9 -> borrowerPairs = BorrowerPairAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        10 -> rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> rateLockColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A single nested object that may be null, also read in buffered form.
        13 -> obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Appraisal entries use the unbuffered obj(), so AppraisalHistoriesAdapter3 reads straight
        // from the stream.
        14 -> appraisals = AppraisalHistoriesAdapter3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // These three counts are nullable, so zero and a missing count stay distinct: 0 stays 0,
        // and an absent count stays null.
        15 -> disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        16 -> pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> needingReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        18 -> partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Task counts arrive as one nested object rather than a number, read by
        // PartnerLoanTaskCountAdapter.
        20 -> partnerLoanTaskCount = PartnerLoanTaskCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PaginatedLoanSnapshotFragment(
      id = id!!,
      guid = guid!!,
      borrower_full_name = borrowerFullName,
      loan_amount = loanAmount,
      created_at = createdAt!!,
      updated_at = updatedAt!!,
      active = active,
      is_last_completed_milestone_visible = isLastCompletedMilestoneVisible,
      loan_milestones = loanMilestones!!,
      borrower_pairs = borrowerPairs,
      rate_locked = rateLocked,
      rate_lock_enabled = rateLockEnabled,
      rate_lock_color = rateLockColor,
      ob_loan = obLoan,
      appraisals = appraisals,
      disclosure_alert_count = disclosureAlertCount,
      pending_voa_orders = pendingVoaOrders,
      needing_report_approval_voa_orders = needingReportApprovalVoaOrders,
      partner_can_view_doc_status_section = partnerCanViewDocStatusSection,
      partner_can_view_milestones = partnerCanViewMilestones,
      partner_loan_task_count = partnerLoanTaskCount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedLoanSnapshotFragment,
  ) {
    // Every key is written, nulls included, so the output always has all twenty-one names in
    // RESPONSE_NAMES order.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("borrower_full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_full_name)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)
    writer.name("created_at")
    // Writing uses the same registered date adapter as reading, so the output format is whatever
    // that adapter produces.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.created_at)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.updated_at)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_last_completed_milestone_visible)
    writer.name("loan_milestones")
    // The adapter chains here must mirror those in fromJson, or a value written by toJson would no
    // longer read back.
    NodeAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.loan_milestones)
    writer.name("borrower_pairs")
    BorrowerPairAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrower_pairs)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locked)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_lock_enabled)
    writer.name("rate_lock_color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rate_lock_color)
    writer.name("ob_loan")
    ObLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ob_loan)
    writer.name("appraisals")
    AppraisalHistoriesAdapter3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.appraisals)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosure_alert_count)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.needing_report_approval_voa_orders)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partner_can_view_doc_status_section)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.partner_can_view_milestones)
    writer.name("partner_loan_task_count")
    PartnerLoanTaskCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner_loan_task_count)
  }

  /**
   * This order defines the branch numbers in fromJson. Adding a key means appending it here and
   * adding a matching branch, local and write.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "borrower_full_name", "loan_amount", "created_at", "updated_at", "active", "is_last_completed_milestone_visible", "loan_milestones", "borrower_pairs", "rate_locked", "rate_lock_enabled", "rate_lock_color", "ob_loan", "appraisals", "disclosure_alert_count", "pending_voa_orders", "needing_report_approval_voa_orders", "partner_can_view_doc_status_section", "partner_can_view_milestones", "partner_loan_task_count")
}
