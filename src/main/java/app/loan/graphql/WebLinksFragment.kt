/*
 * Holds a web link's URL, text and nested type name; toString prints snake_case labels and names
 * the nested class Link_type.
 */
package app.loan.graphql

public data class WebLinksFragment(
  public val url: String?,
  public val linkText: String?,
  public val linkType: LinkType?,
) {
  override fun toString(): String =
      "WebLinksFragment(url=$url, link_text=$linkText, link_type=$linkType)"

  public data class LinkType(
    public val name: String?,
  ) {
    override fun toString(): String = "Link_type(name=$name)"
  }
}
