/*
 * Holds a task template with its ids, naming, payment options and owner, using nullable fields for
 * optional values. Amount details and email recipients each appear as both a string field and a
 * list field.
 */
package app.loan.graphql

data class TaskTemplateFragment(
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
    val emailRecipients: List<String>,
    val verificationLanguage: String?,
    val ownerId: String,
    val ownerType: String,
    val active: Boolean,
    val isAutomated: Boolean,
    val requireItp: Boolean,
) {
    data class AmountDetail(
        val name: String?,
        val amount: Double?,
    )
}
