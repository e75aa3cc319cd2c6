/*
 * One VOIE order; every field has a default except voieState, which callers must always supply.
 */
package model.voa

import java.util.Date

data class VOIEOrder(val orderId: String? = null, val errorMessage: String? = null, val reportReady: Boolean? = false, val updatedAt: Date? = null, val voieState: model.voa.VOIEOrder.VoieState) {
  
  enum class VoieState {
    ZERO, PENDING_BORROWER, PENDING_APPROVAL, RESULTS, ERROR
  }
}
