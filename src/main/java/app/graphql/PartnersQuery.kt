/*
 * Describes a GraphQL query that fetches one page of partners under a servicer profile, in the
 * form the Apollo runtime expects. The runtime takes the operation text from document() and writes
 * the variables through ServicerSearchInputAdapter. It parses the response with
 * ServicerProfileAdapter4 into the nested Data, Servicer_profile and Partners classes. The paging
 * fields and the fields of each partner come from the PagedPartnerFragment text, which spreads
 * PartnerFragment.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileAdapter4
import app.graphql.adapter.ServicerSearchInputAdapter
import app.loan.graphql.PagedPartnerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * first and after match the non-null Int! and String! variables in the query text, so they have no
 * defaults. The other variables are nullable there and are wrapped in Optional, defaulting to
 * Optional.Absent, so a caller can tell leaving one out apart from passing Present(null).
 */
data class PartnersQuery(
  val first: Int,
  val after: String,
  val servicerId: Optional<String?> = Optional.Absent,
  val servicerGuid: Optional<String?> = Optional.Absent,
  val search: Optional<String?> = Optional.Absent,
  val order: Optional<String?> = Optional.Absent,
  val getCobrandOnly: Optional<Boolean?> = Optional.Absent
) : Query<PartnersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun document() = document

  override fun name() = "partners"

  override fun id() = "272e693eb38dad47571bf597420eb8340c19551ba04de07dbd91b266eedd0fa7"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    ServicerSearchInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter for an object-typed result, while the field-by-field parsing of
   * servicer_profile and partners lives in ServicerProfileAdapter4.
   */
  override fun adapter(): Adapter<Data> = ServicerProfileAdapter4.obj()

  data class Data(
    val servicer_profile: Servicer_profile?
  ) : Query.Data

  data class Servicer_profile(
    val partners: Partners?
  )

  /**
   * __typename is kept next to the fragment because the query selects it before spreading
   * PagedPartnerFragment.
   */
  data class Partners(
    val __typename: String,
    val pagedPartnerFragment: PagedPartnerFragment
  )

  companion object {
    /**
     * Since this is a getter, the string is produced on each access rather than stored. Each
     * ${'$'} yields a literal dollar sign so the GraphQL variable names are not read as Kotlin
     * templates. include_pending: true is fixed in the text and no variable can change it.
     */
    val document: String
      get() = "query partners(${'$'}first: Int!, ${'$'}after: String!, ${'$'}servicerId: ID, ${'$'}servicerGuid: ID, ${'$'}search: String, ${'$'}order: String, ${'$'}getCobrandOnly: Boolean) { servicer_profile(servicer_id: ${'$'}servicerId, guid: ${'$'}servicerGuid) { partners(first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, get_cobrand_only: ${'$'}getCobrandOnly, include_pending: true) { __typename ...PagedPartnerFragment } } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }  fragment PagedPartnerFragment on PartnerConnectionWithTotalCount { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { __typename ...PartnerFragment } }"
  }
}
