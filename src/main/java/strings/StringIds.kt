package strings

import app.R

/**
 * Named string ids of the loan officer dashboard: its sections, milestones, partners, activity log
 * and new application form.
 */
object StringIds {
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
    const val LoanNumber = R.string.home_loan_number
    const val DraftApp = R.string.home_draft_app
    const val Unknown = R.string.home_unknown
    const val servicerOnly = R.string.home_servicer_only
    const val applicationCreateFailed = R.string.home_application_create_failed

    // Payment form validation messages (borrower/payment)
    const val fieldRequiredError = R.string.home_field_required_error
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
    const val custom_payment_request = R.string.home_custom_payment_request
    const val charge_name_required = R.string.home_charge_name_required
    const val charge_amount_required = R.string.home_charge_amount_required
}
