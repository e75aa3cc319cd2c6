/*
 * Holds one page of loan tasks along with the total count and the start and end cursors. Only
 * reset() can change the end cursor and the has-more flag from outside.
 */
package activityfeed

import java.util.ArrayList

class CountedLoanTaskPage(
    val totalCount: Int,
    endCursor: String,
    hasNextPage: Boolean,
    val startCursor: String,
    val loanTasks: ArrayList<LoanTask>,

) {
    var endCursor: String = endCursor
        private set
    var hasNextPage: Boolean = hasNextPage
        private set

    /**
     * Goes back to the first page: empty end cursor, more pages expected, and the shared task list
     * emptied in place.
     */
    fun reset() {
        endCursor = ""
        hasNextPage = true
        loanTasks.clear()
    }
}
