/*
 * Holds the wet-sign screen state; the empty instance uses blank strings, no assignment, no
 * response and loading false.
 */
package app.disclosure2

import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse

data class WetSignScreenState(

        val title: String,
        val subtitle: String,
        val assignment: Assignment?,
        val assignmentRedirectResponse: AssignmentRedirectResponse? = null,
        val loading: Boolean = false
) {
    companion object {
        val empty = WetSignScreenState(
                "", // title
                "", // subtitle
                null // assignment
        )
    }
}
