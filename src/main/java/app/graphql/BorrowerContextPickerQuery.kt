/*
 * Defines the GraphQL query that fetches the context picker rows for one app user, following
 * Apollo's Query contract. That contract covers the operation name and id, the query text, how
 * variables are written and the adapter that parses the response. The appUserGuid field is the
 * only variable and binds to the required $appUserGuid ID argument. Each returned row carries its
 * __typename and one nullable slot for each fragment the query spreads at the top level.
 */
package app.graphql

import app.graphql.adapter.AppUserGuidInputAdapter4
import app.graphql.adapter.ContextPickerAdapter2
import app.loan.graphql.ContextGroupFragment
import app.loan.graphql.PropertyCardFragment
import app.loan.graphql.SmallButtonFragment
import app.loan.graphql.SpacerFragment
import app.loan.graphql.TitleFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class BorrowerContextPickerQuery(val appUserGuid: String) : Query<BorrowerContextPickerQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "ec8f4af3030d3e7bfe1fcdf5f5eb0a0ce8be1dd2174386149287f06c7bdfe52e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "borrowerContextPicker"

  /**
   * Writes appUserGuid into the request's variables through the shared input adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      AppUserGuidInputAdapter4.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the data adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ContextPickerAdapter2.obj()

  data class Data(
    val contextPicker: List<ContextPicker>
  ) : Query.Data

  /**
   * The fragment slots mirror the top-level spreads in the query text; ContextGroupFragment
   * appears only at this level.
   */
  data class ContextPicker(
    val __typename: String,
    val propertyCardFragment: PropertyCardFragment?,
    val titleFragment: TitleFragment?,
    val smallButtonFragment: SmallButtonFragment?,
    val contextGroupFragment: ContextGroupFragment?,
    val spacerFragment: SpacerFragment?
  )

  companion object {
    /**
     * The top level spreads five fragments. ContextGroupFragment's rows spread four of them but
     * not itself, so a group cannot hold another group. SmallButtonFragment aliases wrapInCard as
     * inCard, so the response uses that name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query borrowerContextPicker(\$appUserGuid: ID!) { contextPicker(appUserGuid: \$appUserGuid) { __typename ...PropertyCardFragment ...TitleFragment ...SmallButtonFragment ...ContextGroupFragment ...SpacerFragment } }  fragment PropertyCardFragment on PropertyCard { title subtitle description alertCount accentColor guid guidType sac primaryAvatar primaryInitials secondaryAvatar secondaryInitials }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment SpacerFragment on Spacer { __typename space }  fragment ContextGroupFragment on ContextGroup { title rows { __typename ...PropertyCardFragment ...TitleFragment ...SmallButtonFragment ...SpacerFragment } }"
  }
}
