/*
 * Pairs a credit borrower type with a consent type in one value, and both are required.
 */
package loan.model

data class BorrowerConsentInputType(
    val borrowerType: CreditBorrowerType,
    val consentType: ConsentType
)
