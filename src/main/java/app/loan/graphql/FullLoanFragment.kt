/*
 * Holds one loan record as returned for a GraphQL fragment, as a flat set of read-only scalar,
 * flag, date and count fields plus nested objects. Most nested objects are small wrapper classes
 * that pair a `__typename` string with another fragment type. FullLoanFragment and every nested
 * class write their own equals, hashCode and toString. Each compares, folds or prints its fields
 * in declaration order. A field added to any of these classes therefore has to be added in all
 * three places, or equal objects may hash or print differently.
 */
package app.loan.graphql

import java.util.Date

/**
 * The data modifier still generates copy and componentN, but the compiler skips its own equals,
 * hashCode and toString because the body defines them. Only id, loanGuid, updatedAt, createdAt,
 * allowLoanAppAccess, allowPrequal, loanMilestones, canViewDuFindings, canRequestDuFindings and
 * hasCustomFormRequests are non-nullable. Every other field can be null, so readers must treat
 * absence as a separate case from false, zero or an empty list.
 */
data class FullLoanFragment(
        val id: String,
        val loanGuid: String,
        val loanAppGuid: String?,
        val updatedAt: Date,
        val createdAt: Date,
        val loanNumber: String?,
        val loanProgram: String?,
        val loanPurpose: String?,
        val loanAmount: Double?,
        val active: Boolean?,
        val loanTerm: Int?,
        val loanType: String?,
        val amortizationType: String?,
        val allowCreditOrder: Boolean?,
        val hasCreditReports: Boolean?,
        val hasLoanDocs: Boolean?,
        val allowLoanAppAccess: Boolean,
        val prequalLetterSent: Boolean?,
        val allowPreApproval: Boolean?,
        val allowVoaOrder: Boolean?,
        val allowPrequal: Boolean,
        val allowObSearch: Boolean?,
        val partnerCanViewDocStatusSection: Boolean?,
        val partnerCanViewMilestones: Boolean?,
        val dynamicLettersEnabled: Boolean?,
        val partnerLoanTaskCount: PartnerLoanTaskCount?,
        val loanMilestones: List<LoanMilestone?>,
        val loanFolder: String?,
        val loanDocFolders: List<LoanDocFolder?>?,
        val loanProperty: LoanProperty?,
        val rateLockEnabled: Boolean?,
        val rateLocked: Boolean?,
        val rateLockColor: String?,
        val rateExpirationTime: Date?,
        val obLoan: ObLoan?,
        val canViewDuFindings: Boolean,
        val canRequestDuFindings: Boolean,
        val hasCustomFormRequests: Boolean,
        val hasDisclosurePackages: Boolean?,
        val disclosureAlertCount: Int?,
        val buyerAgent: BuyerAgent?,
        val sellerAgent: SellerAgent?,
        val allowRequestLoanInfoAccess: Boolean?,
        val isLastCompletedMilestoneVisible: Boolean?,
        val loanDetails: List<LoanDetail?>?,
        val hasVoaOrder: Boolean?,
        val pendingVoaOrders: Int?,
        val needingReportApprovalVoaOrders: Int?,
        val allowableCustomFormRequests: List<AllowableCustomFormRequest?>?,
        val borrowerPairs: List<BorrowerPair?>?,
        val borrower: Borrower?,
        val servicerProfile: ServicerProfile?
) {
    // Two references to the same instance return true at once. Otherwise the method returns false
    // at the first field that differs, checking fields in declaration order. It returns true only
    // when all fifty-two fields match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // The `is` check smart-casts other, which is what lets the lines below read other.id and
        // the rest without an explicit cast.
        if (other !is FullLoanFragment) return false

        if (this.id != other.id) return false
        if (this.loanGuid != other.loanGuid) return false
        if (this.loanAppGuid != other.loanAppGuid) return false
        // java.util.Date.equals compares the millisecond time values. Two separate Date objects
        // for the same instant are therefore equal, whatever time zone they were parsed from.
        if (this.updatedAt != other.updatedAt) return false
        if (this.createdAt != other.createdAt) return false
        if (this.loanNumber != other.loanNumber) return false
        if (this.loanProgram != other.loanProgram) return false
        if (this.loanPurpose != other.loanPurpose) return false
        if (this.loanAmount != other.loanAmount) return false
        if (this.active != other.active) return false
        if (this.loanTerm != other.loanTerm) return false
        if (this.loanType != other.loanType) return false
        if (this.amortizationType != other.amortizationType) return false
        if (this.allowCreditOrder != other.allowCreditOrder) return false
        if (this.hasCreditReports != other.hasCreditReports) return false
        if (this.hasLoanDocs != other.hasLoanDocs) return false
        // allowLoanAppAccess and allowPrequal are plain Booleans, so these comparisons never
        // involve null. Neighbouring flags like allowPreApproval are Boolean?, where null equals
        // only null.
        if (this.allowLoanAppAccess != other.allowLoanAppAccess) return false
        if (this.prequalLetterSent != other.prequalLetterSent) return false
        if (this.allowPreApproval != other.allowPreApproval) return false
        if (this.allowVoaOrder != other.allowVoaOrder) return false
        if (this.allowPrequal != other.allowPrequal) return false
        if (this.allowObSearch != other.allowObSearch) return false
        if (this.partnerCanViewDocStatusSection != other.partnerCanViewDocStatusSection) return false
        if (this.partnerCanViewMilestones != other.partnerCanViewMilestones) return false
        if (this.dynamicLettersEnabled != other.dynamicLettersEnabled) return false
        if (this.partnerLoanTaskCount != other.partnerLoanTaskCount) return false
        // List inequality here uses List.equals, which needs the same size and equal elements at
        // each index. Order therefore matters. A null element matches only a null element at the
        // same position.
        if (this.loanMilestones != other.loanMilestones) return false
        if (this.loanFolder != other.loanFolder) return false
        // loanDocFolders is itself nullable, so a null list and an empty list are not equal.
        if (this.loanDocFolders != other.loanDocFolders) return false
        if (this.loanProperty != other.loanProperty) return false
        if (this.rateLockEnabled != other.rateLockEnabled) return false
        if (this.rateLocked != other.rateLocked) return false
        if (this.rateLockColor != other.rateLockColor) return false
        if (this.rateExpirationTime != other.rateExpirationTime) return false
        // Nested wrappers such as ObLoan compare through their own equals below. That equals
        // checks the typename and then defers to the wrapped fragment type's equals.
        if (this.obLoan != other.obLoan) return false
        if (this.canViewDuFindings != other.canViewDuFindings) return false
        if (this.canRequestDuFindings != other.canRequestDuFindings) return false
        if (this.hasCustomFormRequests != other.hasCustomFormRequests) return false
        if (this.hasDisclosurePackages != other.hasDisclosurePackages) return false
        if (this.disclosureAlertCount != other.disclosureAlertCount) return false
        if (this.buyerAgent != other.buyerAgent) return false
        if (this.sellerAgent != other.sellerAgent) return false
        if (this.allowRequestLoanInfoAccess != other.allowRequestLoanInfoAccess) return false
        if (this.isLastCompletedMilestoneVisible != other.isLastCompletedMilestoneVisible) return false
        if (this.loanDetails != other.loanDetails) return false
        if (this.hasVoaOrder != other.hasVoaOrder) return false
        if (this.pendingVoaOrders != other.pendingVoaOrders) return false
        if (this.needingReportApprovalVoaOrders != other.needingReportApprovalVoaOrders) return false
        if (this.allowableCustomFormRequests != other.allowableCustomFormRequests) return false
        if (this.borrowerPairs != other.borrowerPairs) return false
        if (this.borrower != other.borrower) return false
        if (this.servicerProfile != other.servicerProfile) return false

        return true
    }

    // Each field's hash is folded with the usual multiply-by-31-then-add step, in the same order
    // equals checks them. Nullable fields add 0 when null. Int arithmetic wraps silently on
    // overflow, so large negative results are expected. For two fields with hashes 2 and 7, the
    // fold gives 31 * 2 + 7 = 69.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + loanGuid.hashCode()
        // A null loanAppGuid adds 0, the same as a string whose hash is 0. That only causes a
        // collision; equals still tells the two apart.
        result = 31 * result + (loanAppGuid?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (loanNumber?.hashCode() ?: 0)
        result = 31 * result + (loanProgram?.hashCode() ?: 0)
        result = 31 * result + (loanPurpose?.hashCode() ?: 0)
        result = 31 * result + (loanAmount?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (loanTerm?.hashCode() ?: 0)
        result = 31 * result + (loanType?.hashCode() ?: 0)
        result = 31 * result + (amortizationType?.hashCode() ?: 0)
        result = 31 * result + (allowCreditOrder?.hashCode() ?: 0)
        result = 31 * result + (hasCreditReports?.hashCode() ?: 0)
        result = 31 * result + (hasLoanDocs?.hashCode() ?: 0)
        // No elvis is needed for non-null fields such as allowLoanAppAccess. Boolean.hashCode
        // returns one fixed value for true and another for false.
        result = 31 * result + allowLoanAppAccess.hashCode()
        result = 31 * result + (prequalLetterSent?.hashCode() ?: 0)
        result = 31 * result + (allowPreApproval?.hashCode() ?: 0)
        result = 31 * result + (allowVoaOrder?.hashCode() ?: 0)
        result = 31 * result + allowPrequal.hashCode()
        result = 31 * result + (allowObSearch?.hashCode() ?: 0)
        result = 31 * result + (partnerCanViewDocStatusSection?.hashCode() ?: 0)
        result = 31 * result + (partnerCanViewMilestones?.hashCode() ?: 0)
        result = 31 * result + (dynamicLettersEnabled?.hashCode() ?: 0)
        result = 31 * result + (partnerLoanTaskCount?.hashCode() ?: 0)
        // loanMilestones is non-nullable, so its hash is taken directly. List.hashCode folds
        // element hashes in order with the same 31 multiplier and treats null elements as 0.
        result = 31 * result + loanMilestones.hashCode()
        result = 31 * result + (loanFolder?.hashCode() ?: 0)
        result = 31 * result + (loanDocFolders?.hashCode() ?: 0)
        result = 31 * result + (loanProperty?.hashCode() ?: 0)
        result = 31 * result + (rateLockEnabled?.hashCode() ?: 0)
        result = 31 * result + (rateLocked?.hashCode() ?: 0)
        result = 31 * result + (rateLockColor?.hashCode() ?: 0)
        result = 31 * result + (rateExpirationTime?.hashCode() ?: 0)
        result = 31 * result + (obLoan?.hashCode() ?: 0)
        result = 31 * result + canViewDuFindings.hashCode()
        result = 31 * result + canRequestDuFindings.hashCode()
        result = 31 * result + hasCustomFormRequests.hashCode()
        result = 31 * result + (hasDisclosurePackages?.hashCode() ?: 0)
        result = 31 * result + (disclosureAlertCount?.hashCode() ?: 0)
        result = 31 * result + (buyerAgent?.hashCode() ?: 0)
        result = 31 * result + (sellerAgent?.hashCode() ?: 0)
        result = 31 * result + (allowRequestLoanInfoAccess?.hashCode() ?: 0)
        result = 31 * result + (isLastCompletedMilestoneVisible?.hashCode() ?: 0)
        result = 31 * result + (loanDetails?.hashCode() ?: 0)
        result = 31 * result + (hasVoaOrder?.hashCode() ?: 0)
        result = 31 * result + (pendingVoaOrders?.hashCode() ?: 0)
        result = 31 * result + (needingReportApprovalVoaOrders?.hashCode() ?: 0)
        result = 31 * result + (allowableCustomFormRequests?.hashCode() ?: 0)
        result = 31 * result + (borrowerPairs?.hashCode() ?: 0)
        result = 31 * result + (borrower?.hashCode() ?: 0)
        result = 31 * result + (servicerProfile?.hashCode() ?: 0)
        return result
    }

    // Keys are printed in snake_case (loan_guid, rate_lock_color, and so on) rather than as the
    // Kotlin property names. Log searches must use these spellings. Nested objects print through
    // their own toString, Dates through Date.toString in the JVM default time zone, and null
    // values as the text null.
    override fun toString(): String {
        return "FullLoanFragment(id=$id, loan_guid=$loanGuid, loan_app_guid=$loanAppGuid, updated_at=$updatedAt, created_at=$createdAt, loan_number=$loanNumber, loan_program=$loanProgram, loan_purpose=$loanPurpose, loan_amount=$loanAmount, active=$active, loan_term=$loanTerm, loan_type=$loanType, amortization_type=$amortizationType, allow_credit_order=$allowCreditOrder, has_credit_reports=$hasCreditReports, has_loan_docs=$hasLoanDocs, allow_loan_app_access=$allowLoanAppAccess, prequal_letter_sent=$prequalLetterSent, allow_pre_approval=$allowPreApproval, allow_voa_order=$allowVoaOrder, allow_prequal=$allowPrequal, allow_ob_search=$allowObSearch, partner_can_view_doc_status_section=$partnerCanViewDocStatusSection, partner_can_view_milestones=$partnerCanViewMilestones, dynamic_letters_enabled=$dynamicLettersEnabled, partner_loan_task_count=$partnerLoanTaskCount, loan_milestones=$loanMilestones, loan_folder=$loanFolder, loan_doc_folders=$loanDocFolders, loan_property=$loanProperty, rate_lock_enabled=$rateLockEnabled, rate_locked=$rateLocked, rate_lock_color=$rateLockColor, rate_expiration_time=$rateExpirationTime, ob_loan=$obLoan, can_view_du_findings=$canViewDuFindings, can_request_du_findings=$canRequestDuFindings, has_custom_form_requests=$hasCustomFormRequests, has_disclosure_packages=$hasDisclosurePackages, disclosure_alert_count=$disclosureAlertCount, buyer_agent=$buyerAgent, seller_agent=$sellerAgent, allow_request_loan_info_access=$allowRequestLoanInfoAccess, is_last_completed_milestone_visible=$isLastCompletedMilestoneVisible, loan_details=$loanDetails, has_voa_order=$hasVoaOrder, pending_voa_orders=$pendingVoaOrders, needing_report_approval_voa_orders=$needingReportApprovalVoaOrders, allowable_custom_form_requests=$allowableCustomFormRequests, borrower_pairs=$borrowerPairs, borrower=$borrower, servicer_profile=$servicerProfile)"
    }

    // Pairs two non-null counts. No shown code checks that complete stays within total or that
    // either is non-negative.
    class PartnerLoanTaskCount(
            val complete: Int,
            val total: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is PartnerLoanTaskCount) return false

            if (this.complete != other.complete) return false
            if (this.total != other.total) return false

            return true
        }

        override fun hashCode(): Int {
            // Int.hashCode returns the value itself. For complete = 3 and total = 5 the result is
            // 31 * 3 + 5 = 98.
            var result = complete.hashCode()
            result = 31 * result + total.hashCode()
            return result
        }

        override fun toString(): String {
            // The printed label is Partner_loan_task_count, not the class name, in line with the
            // snake_case keys used by the parent's toString.
            return "Partner_loan_task_count(complete=$complete, total=$total)"
        }
    }

    // Wraps one milestone. typename is printed as __typename, and loanMilestoneFragment carries
    // the milestone data. The parent list is non-null, but its elements may be null.
    class LoanMilestone(
            val typename: String,
            val loanMilestoneFragment: LoanMilestoneFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is LoanMilestone) return false

            if (this.typename != other.typename) return false
            // Equality of the wrapped data rests entirely on whatever equals LoanMilestoneFragment
            // defines. If that type used identity, two wrappers with the same typename would still
            // differ here.
            if (this.loanMilestoneFragment != other.loanMilestoneFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanMilestoneFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Loan_milestone(__typename=$typename, loanMilestoneFragment=$loanMilestoneFragment)"
        }
    }

    // Same typename-plus-fragment shape as LoanMilestone, here holding a LoanDocFolderFragment.
    // In the parent, both the list and each element may be null.
    class LoanDocFolder(
            val typename: String,
            val loanDocFolderFragment: LoanDocFolderFragment
    ) {
        /**
         * Both typename and the folder fragment must match. A matching typename alone is not
         * enough.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is LoanDocFolder) return false

            if (this.typename != other.typename) return false
            if (this.loanDocFolderFragment != other.loanDocFolderFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanDocFolderFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Loan_doc_folder(__typename=$typename, loanDocFolderFragment=$loanDocFolderFragment)"
        }
    }

    // Wraps the single loanProperty object. The parent field is nullable, but when present both
    // typename and loanPropertyFragment are required.
    class LoanProperty(
            val typename: String,
            val loanPropertyFragment: LoanPropertyFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is LoanProperty) return false

            if (this.typename != other.typename) return false
            if (this.loanPropertyFragment != other.loanPropertyFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanPropertyFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Loan_property(__typename=$typename, loanPropertyFragment=$loanPropertyFragment)"
        }
    }

    // The property is named obLoanFragment, but its type is LoanFragment2.
    class ObLoan(
            val typename: String,
            val obLoanFragment: LoanFragment2
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is ObLoan) return false

            if (this.typename != other.typename) return false
            if (this.obLoanFragment != other.obLoanFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + obLoanFragment.hashCode()
            return result
        }

        override fun toString(): String {
            // The printed key is oBLoanFragment, spelled differently from the property name
            // obLoanFragment. Text searches over output must use that spelling.
            return "Ob_loan(__typename=$typename, oBLoanFragment=$obLoanFragment)"
        }
    }

    // BuyerAgent and SellerAgent have the same two fields and wrap the same LoanPartnerFragment
    // type. Because of the `is` check, a BuyerAgent never equals a SellerAgent even when both
    // fields match. Their hashCodes can still coincide.
    class BuyerAgent(
            val typename: String,
            val loanPartnerFragment: LoanPartnerFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is BuyerAgent) return false

            if (this.typename != other.typename) return false
            if (this.loanPartnerFragment != other.loanPartnerFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanPartnerFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Buyer_agent(__typename=$typename, loanPartnerFragment=$loanPartnerFragment)"
        }
    }

    // SellerAgent holds the same typename plus LoanPartnerFragment pair as BuyerAgent but is a
    // separate class. Only the parent field it sits in marks which side of the deal it describes.
    class SellerAgent(
            val typename: String,
            val loanPartnerFragment: LoanPartnerFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is SellerAgent) return false

            if (this.typename != other.typename) return false
            if (this.loanPartnerFragment != other.loanPartnerFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanPartnerFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Seller_agent(__typename=$typename, loanPartnerFragment=$loanPartnerFragment)"
        }
    }

    // Wraps one entry of the parent's nullable loanDetails list. That list, unlike loanMilestones,
    // may be absent altogether.
    class LoanDetail(
            val typename: String,
            val loanDetailFragment: LoanDetailFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is LoanDetail) return false

            if (this.typename != other.typename) return false
            if (this.loanDetailFragment != other.loanDetailFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanDetailFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Loan_detail(__typename=$typename, loanDetailFragment=$loanDetailFragment)"
        }
    }

    // The class name is singular, but the wrapped type and property use the plural
    // AllowableCustomFormRequestsFragment. Each instance is one element of the parent's
    // allowableCustomFormRequests list.
    class AllowableCustomFormRequest(
            val typename: String,
            val allowableCustomFormRequestsFragment: AllowableCustomFormRequestsFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is AllowableCustomFormRequest) return false

            if (this.typename != other.typename) return false
            if (this.allowableCustomFormRequestsFragment != other.allowableCustomFormRequestsFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + allowableCustomFormRequestsFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Allowable_custom_form_request(__typename=$typename, allowableCustomFormRequestsFragment=$allowableCustomFormRequestsFragment)"
        }
    }

    // Wraps one entry of borrowerPairs. Pair equality rests on BorrowerPairFragment's own equals
    // together with the typename.
    class BorrowerPair(
            val typename: String,
            val borrowerPairFragment: BorrowerPairFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is BorrowerPair) return false

            if (this.typename != other.typename) return false
            if (this.borrowerPairFragment != other.borrowerPairFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + borrowerPairFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Borrower_pair(__typename=$typename, borrowerPairFragment=$borrowerPairFragment)"
        }
    }

    // Wraps the single borrower object through LoanBorrowerFragment. This is separate from the
    // per-pair data held in borrowerPairs.
    class Borrower(
            val typename: String,
            val loanBorrowerFragment: LoanBorrowerFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is Borrower) return false

            if (this.typename != other.typename) return false
            if (this.loanBorrowerFragment != other.loanBorrowerFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + loanBorrowerFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Borrower(__typename=$typename, loanBorrowerFragment=$loanBorrowerFragment)"
        }
    }

    // Unlike the other nested classes, this one holds scalar fields directly rather than wrapping
    // a fragment with a typename. id and guid are required, while name and lastName may be null.
    class ServicerProfile(
            val id: String,
            val guid: String,
            val name: String?,
            val lastName: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is ServicerProfile) return false

            if (this.id != other.id) return false
            if (this.guid != other.guid) return false
            if (this.name != other.name) return false
            if (this.lastName != other.lastName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + guid.hashCode()
            // A null name or lastName adds 0 to the fold. A profile with both names missing
            // therefore hashes as 31 * (31 * (31 * id.hashCode() + guid.hashCode()) + 0) + 0.
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // lastName is printed under the key last_name.
            return "Servicer_profile(id=$id, guid=$guid, name=$name, last_name=$lastName)"
        }
    }
}
