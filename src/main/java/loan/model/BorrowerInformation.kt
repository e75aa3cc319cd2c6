package loan.model

/** The GraphQL input BorrowerInformationType, under the name its adapter and callers use. */
typealias BorrowerInformation = BorrowerInformationType
