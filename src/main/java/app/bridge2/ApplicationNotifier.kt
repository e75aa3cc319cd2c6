package app.bridge2

import android.app.Application
import app.util.showLongToast
import app.util.showShortToast
import com.ralmetia.GlobalApplication

class ApplicationNotifier(
    private val application: Application,
) {
    fun showToast(message: String) {
        application.showShortToast(message)
    }

    fun showLongToast(message: String) {
        application.showLongToast(message)
    }

    /** A message to the user, as a short toast. */
    fun showMessage(message: String) = showToast(message)

    /** An error to the user, shown longer than a message. */
    fun showError(message: String) = showLongToast(message)

    /**
     * Requires the application to be a GlobalApplication; any other Application makes this cast
     * throw ClassCastException.
     */
    fun showConfigMessage() {
        application.showShortToast(
            (application as GlobalApplication).appSettings.configMessage,
        )
    }
}
