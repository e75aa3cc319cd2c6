/*
 * Immutable UI state for the borrower share flow, holding the chosen share method, contact fields
 * with their error flags, the share link, contacts access, search results and loading or send
 * flags. Each with method returns a copy that changes only its named fields, so callers replace
 * the whole state rather than mutate it.
 */
package app.borrower.share

data class BorrowerShareFlowScreenState(
  val shareMethod: ShareMethod = ShareMethod.None,
  val name: String = "",
  val phone: String = "",
  val phoneError: Boolean = false,
  val email: String = "",
  val emailError: Boolean = false,
  val shareLink: String = "",
  val canViewPhoneContacts: Boolean = false,
  val currentSearchType: SearchFieldType? = null,
  val loading: Boolean = false,
  val sendText: Boolean = false,
  val sendEmail: Boolean = false,
  val searchResults: List<Any> = listOf()
) {
  
  fun withLoading(isLoading: Boolean): BorrowerShareFlowScreenState {
    return copy(loading = isLoading)
  }
  
  fun withCanViewPhoneContacts(canViewContacts: Boolean): BorrowerShareFlowScreenState {
    return copy(canViewPhoneContacts = canViewContacts)
  }
  
  fun withPhoneAndEmailErrors(phoneError: Boolean, emailError: Boolean): BorrowerShareFlowScreenState {
    return copy(phoneError = phoneError, emailError = emailError)
  }
  
  /**
   * A null name, phone or email keeps the current value, but both error flags are always
   * overwritten. For example, passing a null phone with phoneError false keeps the old phone and
   * clears its error.
   */
  fun withUpdatedContacts(
    name: String?,
    phone: String?,
    phoneError: Boolean,
    email: String?,
    emailError: Boolean
  ): BorrowerShareFlowScreenState {
    return copy(
      name = name ?: this.name,
      phone = phone ?: this.phone,
      phoneError = phoneError,
      email = email ?: this.email,
      emailError = emailError
    )
  }
  
  /**
   * Replaces the whole result list; it does not append to it.
   */
  fun withSearchResults(results: List<Any>): BorrowerShareFlowScreenState {
    return copy(searchResults = results)
  }
  
  // Setting the send options also ends any loading state
  fun withSendOptions(sendText: Boolean = false, sendEmail: Boolean = false): BorrowerShareFlowScreenState {
    // Both send flags default to false, so naming only one of them turns the other off.
    return copy(loading = false, sendText = sendText, sendEmail = sendEmail)
  }
  
  fun withShareMethod(shareMethod: ShareMethod): BorrowerShareFlowScreenState {
    return copy(shareMethod = shareMethod)
  }
}
