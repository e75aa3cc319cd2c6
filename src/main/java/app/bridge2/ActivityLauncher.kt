/*
 * Starts the activity class a subclass names through an explicit Intent; a null class means no
 * Intent and no launch.
 */
package app.bridge2

import android.content.Context
import android.content.Intent

abstract class ActivityLauncher {
  abstract fun getTargetActivity(): Class<*>?

  fun createIntent(context: Context): Intent? =
    getTargetActivity()?.let { Intent(context, it) }

  open fun launch(context: Context) {
    createIntent(context)?.apply { context.startActivity(this) }
  }
}
