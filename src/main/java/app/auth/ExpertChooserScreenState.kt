/*
 * Immutable UI state for the expert chooser: dialog visibility, chosen expert, search text and a
 * default code. Each with method returns a copy with one field replaced and leaves the receiver
 * unchanged.
 */
package app.auth

data class ExpertChooserScreenState(
  val showDialog: Boolean = false,
  val selectedExpert: Expert? = null,
  val searchString: String = "",
  val defaultCode: String? = null
) {

  fun withSelectedExpert(expert: Expert): ExpertChooserScreenState {
    return copy(selectedExpert = expert)
  }

  fun withShowDialog(showDialog: Boolean): ExpertChooserScreenState {
    return copy(showDialog = showDialog)
  }

  fun withSearchString(searchString: String?): ExpertChooserScreenState {
    return copy(defaultCode = searchString)
  }

  fun withDefaultCode(fieldValue: String): ExpertChooserScreenState {
    return copy(searchString = fieldValue)
  }
}
