/*
 * Immutable value type for a profile record: id and guid are required Strings and every other
 * field is nullable. default_code nests a DefaultCode with a required id and an optional
 * short_url. As data classes, both get value-based equals, hashCode and copy.
 */
package app.loan.graphql

public data class ShareFlowServicerProfile(
  public val id: String,
  public val guid: String,
  public val name: String?,
  public val lastName: String?,
  public val title: String?,
  public val email: String?,
  public val unformatted_phone: String?,
  public val presigned_profile_url: String?,
  public val header_img_url: String?,
  public val partners_enabled: Boolean?,
  public val effective_allow_servicer_to_create_partner_links: Boolean?,
  public val default_code: DefaultCode?,
) {
  public data class DefaultCode(
    public val id: String,
    public val short_url: String?,
  )
}
