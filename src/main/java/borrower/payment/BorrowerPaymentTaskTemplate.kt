/*
 * Turns a task template fragment into an app-side payment template value. The companion's maker is
 * the public way in: it refers to the private fromTemplate, which copies every field across and
 * converts each nested amount detail with the toAmountDetail extension. Nothing is validated or
 * given a default, so nullable fields keep their nulls.
 */
package borrower.payment

import app.loan.graphql.TaskTemplateFragment

/**
 * Raw JSON strings sit beside their parsed lists (amountDetailsJson with amountDetails,
 * emailRecipientsJson with emailRecipients), and both are copied from the fragment independently.
 */
data class BorrowerPaymentTaskTemplate(
    val id: String,
    val guid: String,
    val lanleVanName: String,
    val amount: Double?,
    val amountDetailsJson: String?,
    val amountDetails: List<AmountDetail>?,
    val description: String?,
    val templateName: String,
    val merchantId: String,
    val achAllowed: Boolean,
    val creditAllowed: Boolean,
    val splitAllowed: Boolean,
    val emailRecipientsJson: String?,
    val emailRecipients: List<*>,
    val verificationLanguage: String?,
    val ownerId: String,
    val ownerType: String,
    val active: Boolean,
    val isAutomated: Boolean,
    val requireItp: Boolean
) {
    companion object {
        /**
         * A function value, so it can be passed wherever a fragment-to-template mapper is expected
         * while fromTemplate stays private.
         */
        val maker: (TaskTemplateFragment) -> BorrowerPaymentTaskTemplate = ::fromTemplate

        /**
         * Called by fromTemplate for each amount detail; name and amount are copied unchanged,
         * nulls included.
         */
        fun TaskTemplateFragment.AmountDetail.toAmountDetail(): AmountDetail {
            return AmountDetail(
                name = name,
                amount = amount
            )
        }

        /**
         * Copies fields one to one; a null amountDetails stays null rather than becoming empty.
         */
        private fun fromTemplate(template: TaskTemplateFragment): BorrowerPaymentTaskTemplate {
            return BorrowerPaymentTaskTemplate(
                id = template.id,
                guid = template.guid,
                lanleVanName = template.lanleVanName,
                amount = template.amount,
                amountDetailsJson = template.amountDetailsJson,
                amountDetails = template.amountDetails?.map { it.toAmountDetail() },
                description = template.description,
                templateName = template.templateName,
                merchantId = template.merchantId,
                achAllowed = template.achAllowed,
                creditAllowed = template.creditAllowed,
                splitAllowed = template.splitAllowed,
                emailRecipientsJson = template.emailRecipientsJson,
                emailRecipients = template.emailRecipients,
                verificationLanguage = template.verificationLanguage,
                ownerId = template.ownerId,
                ownerType = template.ownerType,
                active = template.active,
                isAutomated = template.isAutomated,
                requireItp = template.requireItp
            )
        }
    }

    /**
     * Both fields may be null; no default is put in their place.
     */
    data class AmountDetail(
        val name: String?,
        val amount: Double?
    )
}
