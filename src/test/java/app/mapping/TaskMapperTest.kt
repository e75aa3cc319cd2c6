/*
 * Tests two mappers of the loan task feed: toTaskItem, which turns a CompleteActivityDetails into
 * a task item, and loadLoanTasks, which reads the home screen query's Apollo response. The helpers
 * build a "LoanTask" activity whose OnLoanTask holds the guid "t1" and an optional completion
 * date, plus actions whose arguments set only a typename and, for loans, an OnLoan fragment. The
 * first test checks ids, the cursor, the completion flag and how each argument is tagged. The
 * second builds a response by hand, with no network.
 */
package app.mapping

import activityfeed.ActionArgument
import activityfeed.AnalyticsEvent
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery as HomeQuery
import app.loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.ApolloResponse
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The task feed: an activity becomes a LoanTask with its actions' arguments tagged by typename. */
class TaskMapperTest {
    /**
     * Every field but the typename and the loan fragment is null, so the argument's tag can come
     * only from those two.
     */
    private fun argument(typename: String, loan: CompleteActivityDetails.OnLoan? = null) =
        CompleteActivityDetails.Argument(typename, null, null, loan, null, null, null, null, null, null, null, null)

    /**
     * The completion date goes into the OnLoanTask's last slot. The test shows that a null there
     * leaves the task unresolved and a date resolves it.
     */
    private fun activity(completedAt: Date?, vararg actions: CompleteActivityDetails.Action?) =
        CompleteActivityDetails(
            "LoanTask", "e1", "upload_doc", "asked",
            CompleteActivityDetails.ActivityActor("AppUser", "u1"), null, "Upload", null,
            actions.toList(), null,
            CompleteActivityDetails.OnLoanTask("t1", Date(0), null, completedAt)
        )

    @Test
    fun actionsAreTaggedAndCompletionMarksResolved() {
        // The cursor is passed in by the caller, not read from the activity.
        val task = activity(
            null,
            CompleteActivityDetails.Action("view_document", "View", null, null, argument("Loan", CompleteActivityDetails.OnLoan("L1"))),
            CompleteActivityDetails.Action("call", "Call", "Call me", "phone", argument("Mystery"))
        ).toTaskItem(cursor = "c9")

        assertEquals("t1", task.guid)
        assertEquals("AppUser", task.actorName)
        // Nothing the helper sets gives an object guid, and the mapper returns an empty string
        // rather than null.
        assertEquals("", task.objectGuid)
        assertEquals("c9", task.cursor)
        assertFalse(task.resolved)
        assertEquals(AnalyticsEvent.VIEW_DOCUMENT, task.actions[0].action)
        // A "Loan" argument takes its value from the OnLoan fragment, here "L1".
        assertEquals(ActionArgument("Loan", "L1"), task.actions[0].argument)
        // This action was built with null text fields, and its mapped text is the empty string.
        assertEquals("", task.actions[0].text)
        // An unknown typename keeps its name and gets an empty value instead of failing the
        // mapping.
        assertEquals(ActionArgument("Mystery", ""), task.actions[1].argument)

        // Any non-null completion date, even Date(5), marks the task resolved. The cursor argument
        // is optional.
        assertTrue(activity(Date(5)).toTaskItem().resolved)
    }

    /** A loan officer with no open tasks: the home screen of the feed gets no task list from the server. */
    @Test
    fun homeScreenWithoutTasksGivesAnEmptyList() {
        // The profile's fields here are a zero count, an empty list and null.
        val response = ApolloResponse.Builder(
            HomeQuery("sp1"), UUID.randomUUID(),
            HomeQuery.Data(HomeQuery.Servicer_profile(0, emptyList(), null))
        ).build()

        // loadLoanTasks is a suspend function, so runBlocking runs it on the test thread.
        val home = runBlocking { response.loadLoanTasks() }
        assertEquals(0, home.unresolvedLoanTasksCount)
        assertEquals(emptyList<Any>(), home.loanTasks)
    }
}
