/*
 * Describes one GraphQL query that looks up contacts by a single guid. It pairs a fixed query
 * text, operation id and name with adapters that write the guid variable and read the reply into
 * the nested classes below. The reply is read in the order Data → Contacts → Edge → Node →
 * OnContact, and contacts, edges, each edge and each node may be null.
 */
package app.graphql

import app.graphql.adapter.ContactsAdapter
import app.graphql.adapter.GuidInputAdapter8
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query for the external contact with the given guid.
 */
public data class ExternalContactQuery(
  public val guid: String,
) : Query<ExternalContactQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed as this. The query text declares $guid as ID!, which
    // matches the non-null guid property.
    GuidInputAdapter8.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ContactsAdapter.obj()

  public override fun document(): String = QUERY_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public companion object {
    public const val OPERATION_ID: String =
        "31e22d5d9c9a62f7f0a386c88d23f7232ed5ccce99cdefdcabe582815feb1176"

    public const val OPERATION_NAME: String = "externalContact"

    /**
     * source and type are written into the text, so guid is the only value a caller can vary. The
     * fields under ... on Contact are the ones OnContact mirrors.
     */
    public val QUERY_DOCUMENT: String
      get() = "query externalContact(\$guid: ID!) { contacts(guid: \$guid, source: \"Surefire\", type: [CONTACT]) { filteredTotal pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { node { __typename id guid name lastName contactType ... on Contact { external_source email mobile_phone internal_contact_type } } } } }"
  }

  /**
   * contacts is nullable, so callers must check it before reading pageInfo or edges.
   */
  public data class Data(
    public val contacts: Contacts?,
  ) : Query.Data

  public data class Contacts(
    public val filteredTotal: Int,
    public val pageInfo: PageInfo,
    public val edges: List<Edge?>?,
  )

  public data class PageInfo(
    public val endCursor: String?,
    public val startCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
  )

  public data class Edge(
    public val node: Node?,
  )

  /**
   * These fields are selected on every node. onContact is nullable because its fields come only
   * from the inline fragment on Contact.
   */
  public data class Node(
    public val __typename: String,
    public val id: String,
    public val guid: String,
    public val name: String?,
    public val lastName: String?,
    public val contactType: String?,
    public val onContact: OnContact?,
  )

  public data class OnContact(
    public val external_source: String?,
    public val email: String?,
    public val mobile_phone: String?,
    public val internal_contact_type: String?,
  )
}
