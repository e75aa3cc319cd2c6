/*
 * Defines the ValvoRio GraphQL query, which fetches a list of union items for a page, such as
 * buttons, titles, spacers, card sliders, hero banners and document card buttons, filtered by up
 * to four optional identifiers. The companion object supplies the operation text with all of its
 * fragments. serializeVariables writes the four variables through LoanFilterInputAdapter2, and
 * adapter() turns the response into Data, with one ValvoRio per list entry.
 */
package app.graphql

import app.graphql.adapter.ValvoRioAdapter
import app.graphql.adapter.LoanFilterInputAdapter2
import app.loan.graphql.ValvoRioItemsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query to load the document portal.
 */
data class ValvoRioQuery(
    val loanGuid: Optional<String>,
    val loanAppGuid: Optional<String>,
    val appUserGuid: Optional<String>,
    val folderGuid: Optional<String>
) : Query<ValvoRioQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    companion object {
        /**
         * Aliases such as inCard, sliderTitle, bannerTitle and the docButton* names give separate
         * response keys where one field name occurs in several members of ValvoRioItemUnion.
         * For example, CardSlider.title selects an object while other members read scalars.
         * folderGuid is typed String, unlike the three ID variables.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query ValvoRio(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID, \$folderGuid: String) { valvoRio(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, appUserGuid: \$appUserGuid, folderGuid: \$folderGuid) { __typename ...ValvoRioItemsFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment SpacerFragment on Spacer { __typename space }  fragment DocumentFolderCardFragment on DocumentFolderCard { __typename title subtitle image guid }  fragment CardSliderItemsFragment on CardSliderCardUnion { __typename ...DocumentFolderCardFragment }  fragment CardSliderFragment on CardSlider { __typename sliderTitle: title { __typename ...TitleFragment } cards { __typename ...CardSliderItemsFragment } }  fragment HeroBannerFragment on HeroBanner { __typename bannerTitle: title subtitle image fullScreen wrapInCard }  fragment DocumentCardButtonFragment on DocumentCardButton { __typename docButtonIcon: icon docButtonIconColor: iconColor title docButtonSubtitle: subtitle docButtonActionIcon: actionIcon documentType documentGuid }  fragment ValvoRioItemsFragment on ValvoRioItemUnion { __typename ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...CardSliderFragment ...HeroBannerFragment ...DocumentCardButtonFragment }"

        // Returned by id(). Apollo can send this identifier in place of the document text, so it
        // has to stay paired with OPERATION_DOCUMENT whenever that text changes.
        const val OPERATION_ID: String =
            "26ebd20fe634fc914aa079ee8796d887f148d0ba1462886768a25bcce6555cab"

        const val OPERATION_NAME: String = "ValvoRio"
    }

    override fun document(): String = 
        OPERATION_DOCUMENT

    override fun id(): String = 
        OPERATION_ID

    override fun name(): String = 
        OPERATION_NAME

    /**
     * Each entry keeps __typename beside the fragment, so callers can tell which union member it
     * is. The fields selected by ValvoRioItemsFragment live in the fragment object.
     */
    data class ValvoRio(
        val __typename: String,
        val valvoRioItemsFragment: ValvoRioItemsFragment
    )

    /**
     * The list itself is non-null, but any entry may be null, so code that walks valvoRio must
     * handle null items. An empty list is also a valid value.
     */
    data class Data(
        val valvoRio: List<ValvoRio?>
    ) : Query.Data

    /**
     * Writes loanGuid, loanAppGuid, appUserGuid and folderGuid through LoanFilterInputAdapter2.
     * Their names must match the $ variables declared in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = LoanFilterInputAdapter2.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps ValvoRioAdapter so that it reads the response data as a JSON object.
     */
    override fun adapter(): Adapter<Data> =
        ValvoRioAdapter.obj()
}
