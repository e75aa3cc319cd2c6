/*
 * Describes the getServicerData GraphQL operation for the Apollo runtime. The caller builds it
 * with a guid, serializeVariables hands it to GuidInputAdapter7, and ServicerProfileAdapter7
 * parses the response JSON into the nested Data classes. The query text in document asks for the
 * servicer profile's state licenses and two link lists. Both link lists spread WebLinksFragment,
 * so each link entry carries its __typename next to the parsed fragment.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter7
import app.graphql.adapter.ServicerProfileAdapter7
import app.loan.graphql.WebLinksFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetServicerDataQuery(
  val guid: String,
) : Query<GetServicerDataQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "05921484f34b2e5aa3841a04f327fae821c96ad049dad69faa7f58b0c5cf145b"

  override fun name(): String = "getServicerData"

  /**
   * Passes the whole query object to GuidInputAdapter7; because document declares $guid as ID!,
   * the variable must always be sent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    GuidInputAdapter7.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = ServicerProfileAdapter7.obj()

  override fun document(): String = document

  data class Data(
    val servicer_profile: Servicer_profile?,
  ) : Query.Data

  data class Servicer_profile(
    val state_lics: List<State_lic>?,
    val effective_web_links: List<Effective_web_link>?,
    val social_links: List<Social_link>?,
  )

  data class State_lic(
    val license_number: String?,
    val state_license_val: String?,
    val state_license: State_license,
  )

  data class State_license(
    val state: String?,
  )

  /**
   * Effective_web_link and Social_link have the same shape because both lists select __typename
   * and ...WebLinksFragment.
   */
  data class Effective_web_link(
    val __typename: String,
    val webLinksFragment: WebLinksFragment,
  )

  data class Social_link(
    val __typename: String,
    val webLinksFragment: WebLinksFragment,
  )

  companion object {

    val document: String
      get() = "query getServicerData(\$guid: ID!) { servicer_profile(guid: \$guid) { state_lics { license_number state_license_val state_license { state } } effective_web_links { __typename ...WebLinksFragment } social_links { __typename ...WebLinksFragment } } }  fragment WebLinksFragment on Link { url link_text link_type { name } }"
  }
}
