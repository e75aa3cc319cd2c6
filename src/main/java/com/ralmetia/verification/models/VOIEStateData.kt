/*
 * Sealed set of states that one VOIE step can be in. Most states carry only the data needed for
 * that state, such as order details, form values, a document or an error message. Objects stand
 * for states that carry no data.
 */
package com.ralmetia.verification.models

import app.loan2.LoanDoc

/**
 * The discrete model of a VOIE "step"
 */
sealed class VOIEStateData {

    object VOIERefreshed : VOIEStateData()

    object VOIENoOrder : VOIEStateData()

    /**
     * `VOIEOrdered` is not a data class, so two instances are equal only if they are the same
     * object. A `when` branch on `VOIEOrdered` also matches `VOIERefreshOrdered`.
     */
    open class VOIEOrdered(
        open val orderGuid: String,
        open val borrowerName: String?,
        open val orderDate: String
    ) : VOIEStateData()

    /**
     * Being a data class, this state is compared on all three fields.
     */
    data class VOIERefreshOrdered(
        override val orderGuid: String,
        override val borrowerName: String?,
        override val orderDate: String
    ) : VOIEOrdered(orderGuid, borrowerName, orderDate)

    data class VOIEOrderSuccess(
        val borrowerName: String?,
        val orderDate: String? = null
    ) : VOIEStateData()

    data class VOIEOrderPDF(val loanDoc: LoanDoc, val orders: List<VOIEOrder> = emptyList()) : VOIEStateData()

    data class VOIEOrderFormStateData(
        val formData: VOIEOrderFormData
    ) : VOIEStateData()

    /**
     * Open and not a data class, so equality is by identity.
     */
    open class VOIEError(val msg: String) : VOIEStateData()

    open class VOIEBreakingError(val msg: String) : VOIEStateData()

    /**
     * `orders` is `lateinit`, so `equals`, `hashCode` and `toString` throw
     * `UninitializedPropertyAccessException` if they run before it is set.
     */
    class VOIEOrderSummary protected constructor() : VOIEStateData() {
        lateinit var orders: List<VOIEOrder>

        /**
         * Two summaries are equal when their order lists are equal, whatever their identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VOIEOrderSummary) return false
            return orders == other.orders
        }

        override fun hashCode() = orders.hashCode()

        override fun toString() = "VOIEOrderSummary(orders=$orders)"
    }
    object VOIEApproved : VOIEStateData()
    object VOIEOrderWithErrors : VOIEStateData()
}
