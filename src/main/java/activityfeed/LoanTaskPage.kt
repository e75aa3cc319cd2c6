/*
 * Holds one page of loan tasks with a count and paging cursors. Only reset() changes the end
 * cursor and the has-more flag from outside.
 */
package activityfeed

import java.util.ArrayList

class LoanTaskPage(
    val count: Int,
    endCursor: String,
    hasNextPage: Boolean,
    val startCursor: String,
    val loanTasks: ArrayList<LoanTask>
) {
    var endCursor: String = endCursor
        private set
    var hasNextPage: Boolean = hasNextPage
        private set

    /**
     * Restores the start state, an empty cursor with hasNextPage true, and clears the given list
     * itself, not a copy.
     */
    fun reset() {
        endCursor = ""
        hasNextPage = true
        loanTasks.clear()
    }
}
