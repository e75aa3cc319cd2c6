/*
 * Holds a property's street, city, state and zip, builds them from JSON or from a nullable GraphQL
 * fragment, and composes a one-line address with blank parts left out. Both builders give "" for
 * missing parts. toMap writes back the stored values, not the composed address.
 */
package app.loan2

import app.loan.graphql.LoanPropertyFragment
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import org.json.JSONObject

data class LoanProperty(
  val unformattedStreet: String = "",
  val unformattedCity: String = "",
  val unformattedState: String = "",
  val unformattedZip: String = ""
) {

  /**
   * These are declared above formattedAddress on purpose: it is computed once during construction
   * and reads them, so moving them below it would make it read uninitialized fields.
   */
  val normalizedStreet = unformattedStreet.nullToEmpty()
  val normalizedCity = unformattedCity.nullToEmpty()
  val normalizedState = unformattedState.nullToEmpty()
  val normalizedZip = unformattedZip.nullToEmpty()

  // "City, State Zip", leaving out blank parts
  val localityLine: String
    get() = normalizedCity.let {
      // Example: city "Austin" and state "TX" give "Austin, TX"; a blank city gives just "TX".
      if (it.isBlank()) normalizedState else if (normalizedState.isBlank()) it else "$normalizedCity, $normalizedState"
    }.let {
      // Example: "Austin, TX" with zip "78701" gives "Austin, TX 78701"; if both city and state
      // are blank, the line is just the zip.
      if (it.isBlank()) normalizedZip else if (normalizedZip.isBlank()) it else "$it $normalizedZip"
    }

  /**
   * Example: "1 Main St" becomes "1 Main St Austin, TX 78701". Unlike localityLine, this is stored
   * once and does not follow later changes.
   */
  val formattedAddress = normalizedStreet.let {
    if (it.isBlank()) localityLine else "$normalizedStreet $localityLine"
  }

  fun toMap() = mapOf(
    "street" to unformattedStreet,
    "city" to unformattedCity,
    "state" to unformattedState,
    "zip" to unformattedZip
  )

  companion object {

    private fun fromJson(it: JSONObject): LoanProperty {
      return LoanProperty(
        unformattedStreet = it.getStringOrEmpty("street"),
        unformattedCity = it.getStringOrEmpty("city"),
        unformattedState = it.getStringOrEmpty("state"),
        unformattedZip = it.getStringOrEmpty("zip")
      )
    }

    // A null fragment gives an instance where every field is "".
    private fun fromModel(f: LoanPropertyFragment?): LoanProperty {
      return LoanProperty(
        unformattedStreet = f?.street ?: "",
        unformattedCity = f?.city ?: "",
        unformattedState = f?.state ?: "",
        unformattedZip = f?.zip ?: ""
      )
    }

    val jsonFactory: Function1<JSONObject, LoanProperty> = { fromJson(it) }
    val modelFactory: Function1<LoanPropertyFragment?, LoanProperty> = { fromModel(it) }
  }
}
