/*
 * Exposes a companion-level setup hook that takes the Application; its body is empty.
 */
package app.start

import android.app.Application

abstract class AppStarter {

    companion object {
        // Performs no setup.
        fun setup(app: Application) {
        }
    }
}
