/*
 * Pairs an OrderDirection with a field. Both are required and have no defaults.
 */
package loan.model

data class HermesContactsQueryOrdering(    val direction: OrderDirection,
    val field: HermesContactsQueryOrderableFields )
