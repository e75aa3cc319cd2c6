/*
 * Checks toNotificationsList, which turns the GraphQL NotificationsListQuery.Data into the
 * notifications screen's page. It keeps the nodes in order, drops null nodes, and copies
 * hasNextPage and the cursor. A null node list gives an empty page, and a missing user gives no
 * page. node and data build the nested generated response by hand.
 */
package notifications

import app.graphql.fragments.NotificationDetails
import app.graphql.fragments.NotificationsList
import app.graphql.fragments.PageInfoDetails
import app.graphql.queries.NotificationsListQuery
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The notification list page as the notifications screen reads it from the GraphQL response. */
class NotificationMapperTest {

    /**
     * Nodes differ only by id, which appears in their title and message. The other fixed values
     * are never asserted.
     */
    private fun node(id: String) = NotificationsList.Node(
        "Notification",
        NotificationDetails(id, "Title $id", "Message $id", "open_loan", null, false, Date(0), "Loan 1")
    )

    /**
     * Page info is always true with "cursor-2", so only the node list varies between tests.
     */
    private fun data(nodes: List<NotificationsList.Node?>?) = NotificationsListQuery.Data(
        NotificationsListQuery.User(
            NotificationsListQuery.Push_message_record_service(
                "PushMessageRecordService",
                NotificationsList(
                    NotificationsList.Records(
                        NotificationsList.PageInfo("PageInfo", PageInfoDetails(true, "cursor-2")),
                        nodes
                    )
                )
            )
        )
    )

    @Test
    fun keepsNodesInOrderDropsNullsAndTakesTheCursor() {
        // The null sits between n1 and n2, so once it is dropped n2 moves to index 1.
        val page = data(listOf(node("n1"), null, node("n2"))).toNotificationsList()!!
        assertEquals(listOf("n1", "n2"), page.notificationList.map { it.id })
        // This checks that n2's title reaches the mapped item at its new index.
        assertEquals("Title n2", page.notificationList[1].effectiveTitle)
        assertTrue(page.hasNextPage)
        assertEquals("cursor-2", page.pagingCursor)
    }

    @Test
    fun noNodesGiveAnEmptyPageAndNoUserGivesNoPage() {
        // A null node list still gives a page, with an empty list.
        assertTrue(data(null).toNotificationsList()!!.notificationList.isEmpty())
        // Data(null) has no user, so no page is built at all.
        assertNull(NotificationsListQuery.Data(null).toNotificationsList())
    }
}
