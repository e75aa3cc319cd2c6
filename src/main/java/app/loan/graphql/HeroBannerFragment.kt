/*
 * Holds a hero banner: typename, optional title and subtitle, image and two boolean flags.
 */
package app.loan.graphql

public data class HeroBannerFragment(
  public val __typename: String,
  public val bannerTitle: String?,
  public val subtitle: String?,
  public val image: String,
  public val fullScreen: Boolean,
  public val wrapInCard: Boolean,
)
