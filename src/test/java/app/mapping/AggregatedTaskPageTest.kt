/*
 * Builds an Apollo response to the unfinished aggregated loan tasks query by hand and maps it two
 * ways. toOptionList gives the section's first tasks, and loadLoanSummaryInfo, a suspend function
 * run with runBlocking, gives a page of tasks. The middle edge has no loan task and must drop out
 * of both.
 */
package app.mapping

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery as Query
import app.loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.ApolloResponse
import java.util.UUID
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An aggregated section of the activity feed (FragmentActivityFeedAggregatedTaskList): its first
 * tasks keep their edge cursors, the next page carries the connection's cursors and the unresolved
 * count, and edges without an activity are left out.
 */
class AggregatedTaskPageTest {
    /**
     * A minimal loan task; only the guid in OnLoanTask varies, to tell the tasks apart.
     */
    private fun activity(guid: String) = CompleteActivityDetails(
        "LoanTask", "e1", "upload_doc", "asked",
        CompleteActivityDetails.ActivityActor("AppUser", "u1"), null, "Upload", null,
        emptyList(), null,
        CompleteActivityDetails.OnLoanTask(guid, Date(0), null, null)
    )

    /**
     * The servicer profile reports 7 unresolved tasks. Its page info gives "c2" as the end cursor
     * and true for a next page, as the page checks below show.
     */
    private fun response(vararg edges: Query.Edge) = ApolloResponse.Builder(
        Query("sp1", "e1", ""), UUID.randomUUID(),
        Query.Data(Query.Servicer_profile(7, null, 2, Query.Unresolved_loan_tasks(Query.PageInfo("c2", true, "c1"), edges.toList())))
    ).build()

    @Test
    fun sectionTasksKeepTheirCursorsAndThePageItsCursors() {
        val response = response(
            Query.Edge("c1", Query.Loan_task("LoanTask", activity("t1"))),
            Query.Edge("cx", null),
            Query.Edge("c2", Query.Loan_task("LoanTask", activity("t2"))),
        )

        val tasks = response.toOptionList()
        // The "cx" edge, which has no loan task, is left out.
        assertEquals(listOf("t1", "t2"), tasks.map { it.guid })
        // Each task keeps the cursor of its own edge, so the dropped edge's "cx" never appears.
        assertEquals(listOf("c1", "c2"), tasks.map { it.cursor })

        val page = runBlocking { response.loadLoanSummaryInfo() }
        // The count comes from the servicer profile's 7, not from the two tasks on the page.
        assertEquals(7, page.count)
        assertEquals("c2", page.endCursor)
        assertTrue(page.hasNextPage)
        assertEquals(listOf("t1", "t2"), page.loanTasks.map { it.guid })
    }
}
