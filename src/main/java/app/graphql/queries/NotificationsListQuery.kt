/*
 * Describes a GraphQL query that fetches one page of the user's notification records. first and
 * after go to PageArgumentsAdapter, and UserFieldAdapter, wrapped by d, reads the reply into Data,
 * then User, then Push_message_record_service, which carries the NotificationsList fragment.
 * Data.user is nullable, so a reply may hold no user at all.
 */
package app.graphql.queries

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapters.PageArgumentsAdapter
import app.graphql.adapters.UserFieldAdapter
import app.graphql.fragments.NotificationsList

/**
 * These feed records(first:, after:) inside FragmentNotificationsList; passing the endCursor from
 * PageInfoDetails as after requests the following page.
 */
data class NotificationsListQuery(
  val first: D_2<Int?>,
  val after: D_2<String?>,
) : G_2<NotificationsListQuery.Data> {
  override fun id(): String =
      "f4ef1850cf2753f03ccea7cf7abb077982e935e794aa7759abb50a2ca577697d"

  override fun name(): String = "NotificationsList"

  // GraphQL document of this operation
  override fun c(): String = OPERATION_DOCUMENT

  // Writes the operation variables
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    PageArgumentsAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data
  override fun b(): b_2<Data> = d(UserFieldAdapter)

  data class Data(
    val user: User?,
  ) : G_2.a_2

  data class User(
    val push_message_record_service: Push_message_record_service,
  )

  /**
   * __typename is kept because the document asks for it next to the fragment spread.
   */
  data class Push_message_record_service(
    val __typename: String,
    val fragmentNotificationsList: NotificationsList,
  )

  companion object {
    /**
     * The text holds three fragments besides the query. Sort order is fixed as "created_at DESC"
     * in the text, not taken from a variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query NotificationsList(${"$"}first: Int, ${"$"}after: String) { user { push_message_record_service { __typename ...FragmentNotificationsList } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment FragmentNotificationsDetails on PushMessageRecord { id effective_title message action_type detail marked_as_read created_at contextTitle }  fragment FragmentNotificationsList on PushMessageRecordService { records(first: ${"$"}first, after: ${"$"}after, order: "created_at DESC") { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...FragmentNotificationsDetails } } }"""
  }
}
