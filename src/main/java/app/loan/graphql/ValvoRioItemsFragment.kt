/*
 * Holds a required __typename beside six nullable fields, each typed as a different fragment
 * class.
 */
package app.loan.graphql

data class ValvoRioItemsFragment(
    val __typename: String,
    val smallButtonFragment: SmallButtonFragment?,
    val titleFragment: TitleFragment?,
    val spacerFragment: SpacerFragment?,
    val cardSliderFragment: CardSliderFragment?,
    val heroBannerFragment: HeroBannerFragment?,
    val documentCardButtonFragment: DocumentCardButtonFragment?
)
