/*
 * Immutable UI state for the review screen, replaced through copy as loading and redirect results
 * arrive.
 */
package app.assignment

import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse

data class ReviewScreenState(
    val title: String,
    val subtitle: String,
    val assignment: Assignment?,
    val assignmentRedirectResponse: AssignmentRedirectResponse? = null,
		val loading: Boolean = false
) {
	companion object {
		val empty = ReviewScreenState("", "", null)
	}
}
