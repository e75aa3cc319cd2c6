/*
 * Immutable state for a borrower payment screen, changed only through the copies its methods
 * return. withBorrowerTemplates ends loading and stores the templates and merchants. applyTemplate
 * then fills paymentDetails from one template and looks up that template's merchant among the
 * stored merchants, so merchants must be loaded first or the merchant is left null. paymentDetails
 * has no default and must be passed in.
 */
package borrower.payment

data class BorrowerPaymentScreenState(
    val allowCustomPayments: Boolean = true,
    val allowPayOnBehalfOfBorrower: Boolean = true,
    val allowSplitPayments: Boolean = true,
    val initialLoading: Boolean = true,
    val showTemplateDropdown: Boolean = true,
    val showEmptyState: Boolean = false,
    val success: Boolean = false,

    val borrowerName: String = "",
    val availableTemplates: List<BorrowerPaymentTaskTemplate> = listOf(),
    val merchants: List<BorrowerPaymentMerchant> = listOf(),
    val templateContext: BorrowerPaymentTaskTemplate? = null,

    val addChargesScreenState: AddChargesScreenState = AddChargesScreenState(),
    val editChargeScreenState: EditChargeScreenState = EditChargeScreenState(),

    val paymentDetails: PaymentDetails,
) {

    /**
     * One template becomes templateContext; zero or several templates leave it null.
     */
    @Suppress("unused")
    fun withBorrowerTemplates(
        borrowerName: String,
        templates: List<BorrowerPaymentTaskTemplate>,
        merchants: List<BorrowerPaymentMerchant>,
        showTemplateDropdown: Boolean,
    ) = copy(
        initialLoading = false,
        showTemplateDropdown = showTemplateDropdown,
        showEmptyState = false,
        borrowerName = borrowerName,
        availableTemplates = templates,
        merchants = merchants,
        templateContext = templates.singleOrNull(),
    )

    fun withEmptyState(showEmptyState: Boolean) = copy(showEmptyState = showEmptyState)

    fun withSuccess(success: Boolean) = copy(success = success)

    /**
     * Sets the holder values inside the current paymentDetails in place. It then copies
     * paymentDetails with the template's text fields and cleared errors, and stores that copy in a
     * copy of this state. Amounts are formatted with two decimals in Locale.ROOT, so 12.5 becomes
     * "12.50" and a null amount becomes an empty string. itemized is true only when amountDetails
     * is non-null and non-empty.
     */
    @Suppress("unused")
    fun applyTemplate(
        template: BorrowerPaymentTaskTemplate,
        allowPayOnBehalfOfBorrower: Boolean,
        allowSplitPayments: Boolean,
    ) = paymentDetails.apply {
        payForBorrower.value = false
        // Credit card is chosen whenever the template allows credit, otherwise ACH.
        paymentType.value = if (template.creditAllowed) {
            PaymentMethod.CreditCard
        } else {
            PaymentMethod.ACH
        }
        emailOnCompletion.value = true
        // find yields null when no stored merchant has the template's merchantId.
        merchant.value = merchants.find {
            it.id == template.merchantId
        }
        merchantError.value = false
    }.copy(
        template = template,
        name = template.lanleVanName,
        amount = template.amount?.let { "%.2f".format(java.util.Locale.ROOT, it) } ?: "",
        charges = template.amountDetails?.map { pad ->
            // Charges without a preset amount are left for the user to fill in.
            Charge(
                name = pad.name ?: "",
                amount = pad.amount?.let { "%.2f".format(java.util.Locale.ROOT, it) } ?: "",
                false,
                pad.amount == null,
            )
        } ?: emptyList(),
        itemized = !template.amountDetails.isNullOrEmpty(),
        description = template.description ?: "",
        errors = emptyMap(),
    ).let {
        copy(
            allowPayOnBehalfOfBorrower = allowPayOnBehalfOfBorrower,
            allowSplitPayments = allowSplitPayments,
            templateContext = template,
            paymentDetails = it,
        )
    }
}
