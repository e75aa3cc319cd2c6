/*
 * Defines one GraphQL query that pages through contacts, with an optional search text and guid,
 * and the typed result it decodes into. When the client sends the query, PageFilterInputAdapter
 * writes the four Optional arguments as variables. The response JSON is read through the
 * ContactsAdapter2 adapter into Data, which nests Contacts, PageInfo, Edge, Node and OnContact.
 * Every class here is immutable and compares by value across all of its fields. The first/after
 * arguments and the PageInfo cursors follow GraphQL cursor paging.
 */
package app.graphql

import app.graphql.adapter.ContactsAdapter2
import app.graphql.adapter.PageFilterInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each argument is an Apollo Optional, so an omitted variable (Absent) is kept apart from one sent
 * explicitly. Equality compares the wrappers, so Optional.Absent and Optional.Present(null) make
 * two different queries.
 */
class ExternalContactsQuery(
  private val search: Optional<String>,
  private val first: Optional<Int>,
  private val after: Optional<String>,
  private val guid: Optional<String>
) : Query<ExternalContactsQuery.Data> {
  /**
   * The string "Query" names the schema root type that the selections in OPERATION_DOCUMENT start
   * from.
   */
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Passes the whole query rather than the single values. The variable names written must match
   * $search, $first, $after and $guid as declared in OPERATION_DOCUMENT, or the server will not
   * bind them.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PageFilterInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so that the response's data object is read as a whole into a
   * Data.
   */
  override fun adapter(): Adapter<Data> = ContactsAdapter2.obj()

  fun getSearch(): Optional<String> = search

  fun getFirst(): Optional<Int> = first

  fun getAfter(): Optional<String> = after

  fun getGuid(): Optional<String> = guid

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExternalContactsQuery) return false
    if (this.search != other.search) return false
    if (this.first != other.first) return false
    if (this.after != other.after) return false
    if (this.guid != other.guid) return false
    return true
  }

  override fun toString(): String = "ExternalContactsQuery(search=$search, first=$first, after=$after, guid=$guid)"

  /**
   * Combines the same four fields that equals checks, using multiply-by-31 Int arithmetic that
   * wraps on overflow. If every part hashed to 1, the steps would give 1, 32, 993 and then 30784.
   */
  override fun hashCode(): Int {
    var result = search.hashCode()
    result = 31*result + first.hashCode()
    result = 31*result + after.hashCode()
    result = 31*result + guid.hashCode()
    return result
  }

  /**
   * contacts is nullable, so a response whose contacts field is null still decodes. Callers get
   * null from getContacts() and no page at all.
   */
  class Data(
    private val contacts: Contacts?
  ) : Query.Data {
    fun getContacts(): Contacts? = contacts

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.contacts != other.contacts) return false
      return true
    }

    override fun toString(): String = "Data(contacts=$contacts)"

    /**
     * Calling hashCode on a nullable receiver uses Kotlin's extension, which returns 0 for null,
     * so a Data without contacts hashes to 0.
     */
    override fun hashCode(): Int = contacts.hashCode()
  }

  /**
   * pageInfo is always present, while edges may be null on its own.
   */
  class Contacts(
    private val filteredTotal: Int,
    private val pageInfo: PageInfo,
    private val edges: List<Edge>?
  ) {
    fun getFilteredTotal(): Int = filteredTotal

    fun getPageInfo(): PageInfo = pageInfo

    fun getEdges(): List<Edge>? = edges

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Contacts) return false
      if (this.filteredTotal != other.filteredTotal) return false
      if (this.pageInfo != other.pageInfo) return false
      if (this.edges != other.edges) return false
      return true
    }

    override fun toString(): String =
        "Contacts(filteredTotal=$filteredTotal, pageInfo=$pageInfo, edges=$edges)"

    override fun hashCode(): Int {
      var result = filteredTotal.hashCode()
      result = 31*result + pageInfo.hashCode()
      // A null edges list adds 0, while an empty list adds 1, which is java.util.List's hash of an
      // empty list. The two cases therefore differ in hash, as they do in equals.
      result = 31*result + (edges?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Both cursors are nullable strings that the server hands back. The two has-page flags are
   * always present.
   */
  class PageInfo(
    private val endCursor: String?,
    private val startCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean
  ) {
    fun getEndCursor(): String? = endCursor

    fun getStartCursor(): String? = startCursor

    fun getHasNextPage(): Boolean = hasNextPage

    fun getHasPreviousPage(): Boolean = hasPreviousPage

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (this.endCursor != other.endCursor) return false
      if (this.startCursor != other.startCursor) return false
      if (this.hasNextPage != other.hasNextPage) return false
      if (this.hasPreviousPage != other.hasPreviousPage) return false
      return true
    }

    override fun toString(): String = "PageInfo(endCursor=$endCursor, startCursor=$startCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage)"

    override fun hashCode(): Int {
      // endCursor goes through the null-to-0 extension, which gives the same result as the
      // explicit ?: 0 used for startCursor, so both treat null alike.
      var result = endCursor.hashCode()
      result = 31*result + (startCursor?.hashCode() ?: 0)
      result = 31*result + hasNextPage.hashCode()
      result = 31*result + hasPreviousPage.hashCode()
      return result
    }
  }

  /**
   * node is nullable, so an edge can exist without a contact behind it.
   */
  class Edge(
    private val node: Node?
  ) {
    fun getNode(): Node? = node

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (this.node != other.node) return false
      return true
    }

    override fun toString(): String = "Edge(node=$node)"

    override fun hashCode(): Int = node.hashCode()
  }

  /**
   * typename holds the response's __typename. The document selects the OnContact fields only
   * inside an inline fragment on Contact, so under GraphQL rules those fields come back only when
   * the node's type is Contact. For other types onContact is null.
   */
  class Node(
    private val typename: String,
    private val id: String,
    private val guid: String,
    private val name: String?,
    private val lastName: String?,
    private val contactType: String?,
    private val onContact: OnContact?
  ) {
    fun getTypename(): String = typename

    fun getId(): String = id

    fun getGuid(): String = guid

    fun getName(): String? = name

    fun getLastName(): String? = lastName

    fun getContactType(): String? = contactType

    fun getOnContact(): OnContact? = onContact

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (this.typename != other.typename) return false
      if (this.id != other.id) return false
      if (this.guid != other.guid) return false
      if (this.name != other.name) return false
      if (this.lastName != other.lastName) return false
      if (this.contactType != other.contactType) return false
      if (this.onContact != other.onContact) return false
      return true
    }

    /**
     * Prints __typename under its GraphQL name rather than the Kotlin property name.
     */
    override fun toString(): String = "Node(__typename=$typename, id=$id, guid=$guid, name=$name, lastName=$lastName, contactType=$contactType, onContact=$onContact)"

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31*result + id.hashCode()
      result = 31*result + guid.hashCode()
      result = 31*result + (name?.hashCode() ?: 0)
      result = 31*result + (lastName?.hashCode() ?: 0)
      result = 31*result + (contactType?.hashCode() ?: 0)
      result = 31*result + (onContact?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * These fields mirror the snake_case fields selected under the Contact fragment
   * (external_source, mobile_phone, internal_contact_type). That is why toString labels them that
   * way.
   */
  class OnContact(
    private val externalSource: String?,
    private val email: String?,
    private val mobilePhone: String?,
    private val internalContactType: String?
  ) {
    fun getExternalSource(): String? = externalSource

    fun getEmail(): String? = email

    fun getMobilePhone(): String? = mobilePhone

    fun getInternalContactType(): String? = internalContactType

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnContact) return false
      if (this.externalSource != other.externalSource) return false
      if (this.email != other.email) return false
      if (this.mobilePhone != other.mobilePhone) return false
      if (this.internalContactType != other.internalContactType) return false
      return true
    }

    override fun toString(): String = "OnContact(external_source=$externalSource, email=$email, mobile_phone=$mobilePhone, internal_contact_type=$internalContactType)"

    override fun hashCode(): Int {
      // externalSource is nullable, so a null value hashes to 0 through Kotlin's extension, the
      // same as the ?: 0 used on the fields below it.
      var result = externalSource.hashCode()
      result = 31*result + (email?.hashCode() ?: 0)
      result = 31*result + (mobilePhone?.hashCode() ?: 0)
      result = 31*result + (internalContactType?.hashCode() ?: 0)
      return result
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "21e6f8dc542be585d423191dc417ff284b648415e2bc66245461471bd1842186"

    /**
     * The query text sent to the server. ${'$'} emits a literal dollar sign so that GraphQL
     * variables are not read as Kotlin string templates. The source argument is fixed to one
     * literal and type to [CONTACT], so callers can vary only the four variables.
     */
    val OPERATION_DOCUMENT: String =
        "query externalContacts(${'$'}search: String, ${'$'}first: Int, ${'$'}after: String, ${'$'}guid: ID) { contacts(search: ${'$'}search, first: ${'$'}first, after: ${'$'}after, guid: ${'$'}guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"

    /**
     * Must equal the operation name declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "externalContacts"
  }
}
