/*
 * Holds the submit button's visibility, enabled state, sending progress and label.
 */
package docupload

data class DocUploadScreenSubmitButtonState(
	val isVisible: Boolean,
	val isEnabled: Boolean,
	val sending: Boolean,
	val text: String
)
