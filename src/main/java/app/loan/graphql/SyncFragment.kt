/*
 * Holds a sync request's state with its creation and last-update dates, and toString lists all
 * three.
 */
package app.loan.graphql

import java.util.Date
import loan.model.SyncRequestState

data class SyncFragment(
  val state: SyncRequestState,
  val createdAt: Date,
  val updatedAt: Date,
) {
  override fun toString(): String =
      "HermesSyncFragment(state=$state, createdAt=$createdAt, updatedAt=$updatedAt)"
}
