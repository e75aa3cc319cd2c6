/*
 * Tracks one runtime permission as observable Compose state and requests it through a launcher,
 * which must be attached with setLauncher before launch is called. The status is computed from the
 * context's grant check and the activity's rationale flag, once at construction and again on each
 * refresh.
 */
package app.permission

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf

class PermissionState(
    val permission: String,
    private val context: Context,
    private val activity: Activity
) : PermissionController {

    private val statusState = mutableStateOf(computeInitialStatus())
    private var launcher: ActivityResultLauncher<String>? = null

    override var status: PermissionStatus
        get() = statusState.value
        set(value) { statusState.value = value }

    override fun launch() {
        // Calling launch while no launcher is attached throws IllegalStateException.
        val l = launcher ?: error("ActivityResultLauncher cannot be null")
        l.launch(permission)
    }

    fun refresh() {
        status = computeInitialStatus()
    }

    fun setLauncher(launcher: ActivityResultLauncher<String>?) {
        this.launcher = launcher
    }

    /**
     * A permission that is not granted always yields ShowRationale carrying the activity's flag,
     * whether that flag is true or false.
     */
    private fun computeInitialStatus(): PermissionStatus {
        return if (context.hasPermission(permission)) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.ShowRationale(
                activity.shouldShowRationale(permission)
            )
        }
    }
}
