/*
 * Pairs a required nested StateLicense with an optional stateLicenseVal string, and toString uses
 * the snake_case response names as labels.
 */
package app.graphql.fragments

data class StateLicenseFragment(
  val stateLicense: StateLicense,
  val stateLicenseVal: String?
) {
  override fun toString(): String = "StateLicenseFragment(" +
          "state_license=$stateLicense, " +
          "state_license_val=$stateLicenseVal)"

  data class StateLicense(
    val state: String?
  ) {
    override fun toString(): String = "State_license(" +
            "state=$state)"
  }
}
