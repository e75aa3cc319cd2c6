/*
 * Describes one paged fetch of chat channels for the Apollo client. The constructor holds the
 * cursor, the search text and the page size, and text() supplies the query document.
 * serializeVariables hands the three values to PaginationInputAdapter3, and adapter() supplies
 * ChannelsDataAdapter to read the reply. The reply becomes nested objects: ChatChannelsData holds
 * Channels, which holds one PageInfo and a list of Edge. Each Edge holds a Node carrying the
 * reported typename and a ChatChannelFragment.
 */
package app.graphql

import app.graphql.adapter.ChannelsDataAdapter
import app.graphql.adapter.PaginationInputAdapter3
import app.loan.graphql.ChatChannelFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each argument defaults to Optional.Absent, so ChatChannelsQuery() built with no arguments
 * carries no cursor, search or page size. equals and hashCode cover all three, so two queries
 * built with the same values count as the same query.
 */
class ChatChannelsQuery(val after: Optional<String> = Optional.Absent,
  val search: Optional<String> = Optional.Absent,
  val pageSize: Optional<Int> = Optional.Absent) : Query<ChatChannelsQuery.ChatChannelsData> {
  override fun rootField() = A3.rootOf("Query")

  /**
   * Returns the companion's text(), so the operation text is kept in one place.
   */
  override fun document(): String = text()

  /**
   * Returns a constant that does not depend on after, search or pageSize, so every instance
   * reports the same id.
   */
  override fun id(): String =
      "a96402a83ca757e11ab5e98267a2a149448666a4021056c6c920bd86e0fdbd94"

  override fun name(): String = "getChatChannels"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is left entirely to PaginationInputAdapter3, which receives this query
    // itself.
    PaginationInputAdapter3.write(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ChatChannelsData> =
      ChannelsDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatChannelsQuery) return false

    if (after != other.after) return false
    if (search != other.search) return false
    if (pageSize != other.pageSize) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes the three Optionals in the same order that equals compares them, using a multiplier
    // of 31 at each step, so equal queries always hash alike.
    var result = after.hashCode()
    result = 31 * result + search.hashCode()
    result = 31 * result + pageSize.hashCode()
    return result
  }

  override fun toString(): String =
      "GetChatChannelsQuery(after=$after, search=$search, pageSize=$pageSize)"

  companion object {
    /**
     * Declares $pageSize with a default of 30, which GraphQL applies when no pageSize variable is
     * sent. Each edge's node asks for __typename plus the ChatChannelFragment fields, and these
     * are the two values that Node holds.
     */
    fun text(): String =
        "query getChatChannels(\$after: String, \$search: String, \$pageSize: Int = 30 ) { channels(first: \$pageSize, after: \$after, search: \$search) { pageInfo { endCursor hasNextPage } edges { node { __typename ...ChatChannelFragment } } } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
  }

  /**
   * channels is nullable, so a reply without that field gives ChatChannelsData(null), and the
   * pages must be null-checked before they are read.
   */
  data class ChatChannelsData(val channels: Channels?) : Query.Data {
    override fun toString(): String = "Data(channels=$channels)"
  }

  class PageInfo(val endCursor: String?, val hasNextPage: Boolean) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (endCursor != other.endCursor) return false
      if (hasNextPage != other.hasNextPage) return false

      return true
    }

    override fun hashCode(): Int {
      // A null endCursor counts as 0. For PageInfo(null, true) the hash is 31 * 0 +
      // true.hashCode(), which is 1231 on the JVM.
      var result = endCursor?.hashCode() ?: 0
      result = 31 * result + hasNextPage.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(endCursor=$endCursor, hasNextPage=$hasNextPage)"
  }

  /**
   * Two Nodes are equal only when both the typename and the fragment match.
   */
  class Node(val typename: String, val chatChannelFragment: ChatChannelFragment) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (typename != other.typename) return false
      if (chatChannelFragment != other.chatChannelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + chatChannelFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Node(__typename=$typename, chatChannelFragment=$chatChannelFragment)"
  }

  class Edge(val node: Node?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      if (node != other.node) return false

      return true
    }

    /**
     * node may be null. Two Edges that both have a null node are equal and both hash to 0.
     */
    override fun hashCode(): Int = node?.hashCode() ?: 0

    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * A null edges list differs from an empty one: null adds 0 to the hash, while an empty list adds
   * its List hash of 1, and equals treats the two as different.
   */
  class Channels(val pageInfo: PageInfo, val edges: List<Edge>?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channels) return false

      if (pageInfo != other.pageInfo) return false
      if (edges != other.edges) return false

      return true
    }

    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      result = 31 * result + (edges?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Channels(pageInfo=$pageInfo, edges=$edges)"
  }
}
