package loan.model

/** The GraphQL input UpdateLiabilityPropertyType, under the name its adapter and callers use. */
typealias UpdateLiabilityProperty = UpdateLiabilityPropertyType
