/*
 * Handles Backspace key-down events for a chip input: when the cursor starts at offset 0 and at
 * least one chip exists, it calls onCollapse with the negation of isVisible, calling
 * onRemoveLastChip first if isVisible is true.
 */
package app.chat.composer

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.TextFieldValue

// Backspace at the start of the text first selects the last chip, then removes it
internal class BackspaceKeyHandler(
  private val textState: () -> TextFieldValue,
  private val chips: () -> Collection<*>,
  private val isVisible: Boolean,
  private val onRemoveLastChip: () -> Unit,
  private val onCollapse: (Boolean) -> Unit
) : (KeyEvent) -> Boolean
{
	
	fun onKeyEvent(keyEvent: KeyEvent): Boolean {
		if (keyEvent.key == Key.Backspace && keyEvent.type == KeyEventType.KeyDown) {
			// chips() is read on every event, so a chip added or removed after construction is
			// seen here.
			if (this.textState().selection.start == 0 && !this.chips().isEmpty()) {
				if (this.isVisible) {
					this.onRemoveLastChip()
				}
				// isVisible is fixed at construction, so this passes true on the first press and
				// false after a removal; the owner must rebuild the handler to see the new value.
				this.onCollapse(!this.isVisible)
			}
		}
		// Returning false leaves the event unconsumed, so the text field still receives the key.
		return false
	}

	// Lets an instance be passed wherever a (KeyEvent) -> Boolean callback is expected, such as
	// onKeyEvent.
	override operator fun invoke(keyEvent: KeyEvent): Boolean {
		return this.onKeyEvent(keyEvent)
	}
}
