package loan.model

/** The GraphQL input BorrowerConsentInputType, under the name its adapter and callers use. */
typealias BorrowerConsentInput = BorrowerConsentInputType
