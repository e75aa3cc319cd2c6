/*
 * Pairs a state name with the license string held there.
 */
package app.profile

data class LOLicense(
    val stateName: String,
    val stateLicense: String
)
