/*
 * Resource ids from three string groups, home_, afl_ and lodash_, are gathered under one object so
 * that dashboard code can refer to them by these names. Each member is a const val, so the
 * compiler inlines the id at every use, and a changed id takes effect only after callers are
 * rebuilt. The names follow how callers spell them, mixing camelCase, PascalCase, snake_case and
 * upper case, and do not always match the resource name.
 */
package strings

import app.R

/**
 * Named string ids of the loan officer dashboard: its sections, milestones, partners, activity log
 * and new application form.
 */
object StringIds {
    /**
     * Each home_ section has a title id and a subtitle id, kept side by side.
     */
    const val calculationTitle = R.string.home_calculation_title
    const val calculationSubtitle = R.string.home_calculation_subtitle
    const val pricingTitle = R.string.home_pricing_title
    const val pricingSubtitle = R.string.home_pricing_subtitle
    const val supportArticlesTitle = R.string.home_support_articles_title
    const val supportArticlesSubtitle = R.string.home_support_articles_subtitle
    const val quickLinksTitle = R.string.home_quick_links_title
    const val quickLinksSubtitle = R.string.home_quick_links_subtitle
    const val milestoneLoanApplication = R.string.home_milestone_loan_application
    const val partnerFullName = R.string.home_partner_full_name
    /**
     * LoanNumber, DraftApp and Unknown keep their PascalCase names, so renaming one means updating
     * every caller.
     */
    const val LoanNumber = R.string.home_loan_number
    const val DraftApp = R.string.home_draft_app
    const val Unknown = R.string.home_unknown
    const val servicerOnly = R.string.home_servicer_only
    const val applicationCreateFailed = R.string.home_application_create_failed

    // Payment form validation messages (borrower/payment)
    const val fieldRequiredError = R.string.home_field_required_error
    /**
     * fieldRequiredError and fieldRequired point at different resources, and so do zeroAmountError
     * and amountMustBeGreaterThanZero. Check which id a form already uses before switching between
     * them.
     */
    const val cardNumberLengthError = R.string.home_card_number_length_error
    const val invalidCardNumberError = R.string.home_invalid_card_number_error
    const val invalidExpirationDateError = R.string.home_invalid_expiration_date_error
    const val cardExpiredError = R.string.home_card_expired_error
    const val invalidAmountError = R.string.home_invalid_amount_error
    const val zeroAmountError = R.string.home_zero_amount_error
    const val amountTooLargeError = R.string.home_amount_too_large_error
    const val securityCodeLengthError = R.string.home_security_code_length_error
    const val invalidZipCodeError = R.string.home_invalid_zip_code_error
    const val invalidField = R.string.home_invalid_field
    const val routingNumberLength = R.string.home_routing_number_length
    const val fieldRequired = R.string.home_field_required
    const val amountMustBeGreaterThanZero = R.string.home_amount_must_be_greater_than_zero
    const val nameRequired = R.string.home_name_required
    /**
     * These three keep snake_case names like the resources they point at.
     */
    const val custom_payment_request = R.string.home_custom_payment_request
    const val charge_name_required = R.string.home_charge_name_required
    const val charge_amount_required = R.string.home_charge_amount_required

    // Activity feed, letters and the new application screen (account-feed-learn; afl_strings.xml)
    const val activityFeedTitle = R.string.afl_activity_feed_title
    /**
     * The cancel below is afl_cancel, a different resource from app.R.string.cancel, which
     * resources.StringIds.cancel uses.
     */
    const val proTipTitle = R.string.afl_pro_tip_title
    const val proTipMessage = R.string.afl_pro_tip_message
    const val errorLoadingAppraisal = R.string.afl_error_loading_appraisal
    const val viewDocument = R.string.afl_view_document
    const val generateLetterTitle = R.string.afl_generate_letter_title
    const val generateLetterDescription = R.string.afl_generate_letter_description
    const val generateLetterButton = R.string.afl_generate_letter_button
    const val letterCreatedDate = R.string.afl_letter_created_date
    const val preapprovalLettersHeader = R.string.afl_preapproval_letters_header
    const val prequalLettersHeader = R.string.afl_prequal_letters_header
    /**
     * The ids from create_application_button to notice_details keep snake_case names.
     */
    const val create_application_button = R.string.afl_create_application_button
    const val confirm_applicant_title = R.string.afl_confirm_applicant_title
    const val confirm_applicant_message = R.string.afl_confirm_applicant_message
    const val cancel = R.string.afl_cancel
    const val new_application_title = R.string.afl_new_application_title
    const val first_name_label = R.string.afl_first_name_label
    const val last_name_label = R.string.afl_last_name_label
    const val email_label = R.string.afl_email_label
    const val email_helper = R.string.afl_email_helper
    const val notice_intro = R.string.afl_notice_intro
    const val notice_details = R.string.afl_notice_details

    /**
     * From here on, the ids are lodash_ strings, and the upper-case STR_ names sit beside
     * camelCase and snake_case ones.
     */
    const val STR_LOAN_MILESTONES = R.string.lodash_loan_milestones
    const val STR_VIEW_ALL_LOANS = R.string.lodash_view_all_loans
    const val STR_ERROR_LOAD_MILESTONES = R.string.lodash_error_load_milestones
    const val STR_TOTAL_ITEMS = R.string.lodash_total_items
    /**
     * title and noActivity read the lodash activity strings, despite their general names.
     */
    const val title = R.string.lodash_activity_title
    const val noActivity = R.string.lodash_no_activity
    const val loanTitle = R.string.lodash_loan_title
    const val startLoan = R.string.lodash_start_loan
    const val noLoans = R.string.lodash_no_loans
    /**
     * primaryContentText reads the resources label and secondaryContentText reads the resources
     * title, so these names describe the slot, not the text.
     */
    const val primaryContentText = R.string.lodash_resources_label
    const val secondaryContentText = R.string.lodash_resources_title
    /**
     * count_overflow, badge_change_positive, badge_change and error_hint keep snake_case names.
     */
    const val count_overflow = R.string.lodash_count_overflow
    const val badge_change_positive = R.string.lodash_badge_change_positive
    const val badge_change = R.string.lodash_badge_change
    const val error_hint = R.string.lodash_error_hint
    const val partnerListTitle = R.string.lodash_partner_list_title
    const val partnerListSubtitle = R.string.lodash_partner_list_subtitle
    /**
     * partnerListButton holds lodash_partner_list_error, the partner list's error string id, not a
     * separate button text.
     */
    const val partnerListButton = R.string.lodash_partner_list_error
    const val partnerListViewAll = R.string.lodash_partner_list_view_all
    const val partnerListAddPartner = R.string.lodash_partner_list_add_partner
    /**
     * shareAction and the download app pair are also lodash_ strings.
     */
    const val shareAction = R.string.lodash_share_action
    const val downloadAppTitle = R.string.lodash_download_app_title
    const val downloadAppDescription = R.string.lodash_download_app_description
}
