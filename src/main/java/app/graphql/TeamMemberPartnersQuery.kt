/*
 * Describes a paged GraphQL query for partners that takes a page size, a cursor and optional
 * search and order strings. PageInputAdapter writes the variables from this instance, and
 * PartnersAdapter parses the reply into Data. Each Partners value carries the typename and the
 * PagedPartnerFragment data.
 */
package app.graphql

import app.graphql.adapter.PageInputAdapter
import app.graphql.adapter.PartnersAdapter
import app.loan.graphql.PagedPartnerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * first and after are required. search and order use Optional, which separates an absent variable
 * from an explicit null; this matches the nullable $search and $order in the document.
 */
data class TeamMemberPartnersQuery(
  val first: Int,
  val after: String,
  val search: Optional<String?>,
  val order: Optional<String?>,
) : Query<TeamMemberPartnersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = "be3cf55dee9261fc93b1178dda20b97567ddaeebeea77da6ff20b7503672d083"
  override fun name(): String = "teamMemberPartners"
  override fun document(): String = queryText()

  data class Data(val partners: Partners?) : Query.Data

  data class Partners(
    val __typename: String,
    val pagedPartnerFragment: PagedPartnerFragment,
  )

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PartnersAdapter.obj()

  companion object {
    // Both fragment definitions are appended after the operation because every spread fragment
    // must be defined in the same GraphQL document. The pageInfo cursors and hasNextPage let a
    // caller pass endCursor back as after to fetch the next page.
    fun queryText(): String = "query teamMemberPartners(\$first: Int!, \$after: String!, \$search: String, \$order: String) { partners(search: \$search, first: \$first, after: \$after, order: \$order) { __typename ...PagedPartnerFragment } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }  fragment PagedPartnerFragment on PartnerConnectionWithTotalCount { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { __typename ...PartnerFragment } }"
  }
}
