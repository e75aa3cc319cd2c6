/*
 * Carries the e-sign screen's title, subtitle, assignment, optional redirect response and loading
 * flag; empty returns one shared instance with blank texts and nulls.
 */
package app.esign

import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse

data class EsignScreenState(
    val title: String,
    val subtitle: String,
    val assignment: Assignment?,
    val assignmentRedirectResponse: AssignmentRedirectResponse? = null,
    val loading: Boolean = false,
) {
    companion object {
        private val EMPTY = EsignScreenState(title = "", subtitle = "", assignment = null)
        val empty get() = EMPTY
    }
}
