/*
 * Selectable entry with name and ID, convertible to a LoanFilter.IdFilter carrying both.
 */
package app.crm

data class SelectableLO(
    val fullName: String,
    val id: String,
    val isMe: Boolean = false
) {
    fun toListingRequest() = app.loan2.LoanFilter.IdFilter(fullName, id)
}
