/*
 * Bundles personal, contact and address fields as strings, with street2 alone wrapped in A3.D_2.
 */
package loan.model

data class OrderVOIEInput(val city: String, val dob: String, val email: String, val first_name: String, val last_name: String, val phone: String, val ssn: String, val state: String, val street1: String, val street2: A3.D_2<String?>, val zip: String)
