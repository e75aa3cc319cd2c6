package app.graphql

import app.graphql.adapter.ContactLookupDataAdapter
import app.graphql.adapter.InputIdAdapter
import app.loan.graphql.WebLinksFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Looks up a partner contact by its id and returns the contact's web and social links, each link
 * spreading WebLinksFragment as GetServicerDataQuery does for a servicer.
 */
data class ContactLookupRequest(
  val id: String,
) : Query<ContactLookupRequest.Data> {
  override fun rootField() = A3.rootOf("Query")

  override fun id(): String =
      "2a7bb1eb4a9dade94a13d7c90c41c9b36ec9b64f2e227c40707b327dde61fad1"

  override fun name(): String = "contactLookup"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    InputIdAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ContactLookupDataAdapter.obj()

  override fun document(): String = document

  data class Data(
    val contactLookup: ContactLookupDetails?,
  ) : Query.Data

  /**
   * The contact page shows the web links as its primary rows and the social links as its
   * secondary rows.
   */
  data class ContactLookupDetails(
    val webLinks: List<Link?>?,
    val socialLinks: List<Contact?>?,
  ) {
    val primaryItems: List<Link?>?
      get() = webLinks

    val secondaryItems: List<Contact?>?
      get() = socialLinks
  }

  /**
   * One of the contact's web links.
   */
  data class Link(
    val typename: String,
    val webLinksFragment: WebLinksFragment,
  )

  /**
   * One of the contact's social links.
   */
  data class Contact(
    val typename: String,
    val webLinksFragment: WebLinksFragment,
  )

  companion object {
    val document: String
      get() = "query contactLookup(\$id: ID!) { contact_lookup(id: \$id) { effective_web_links { __typename ...WebLinksFragment } social_links { __typename ...WebLinksFragment } } }  fragment WebLinksFragment on Link { url link_text link_type { name } }"
  }
}
