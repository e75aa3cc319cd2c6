package app.permission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** A runtime permission as a screen sees it: its current status, and a way to ask for it. */
interface PermissionController {
    var status: PermissionStatus

    fun launch()
}

/** Whether a permission is granted; if not, whether the system wants a rationale shown first. */
sealed interface PermissionStatus {
    object Granted : PermissionStatus

    data class ShowRationale(val shouldShowRationale: Boolean) : PermissionStatus
}

internal fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

internal fun Activity.shouldShowRationale(permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/** The activity this context belongs to, unwrapping ContextWrappers; permissions need one. */
internal fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

/**
 * Refreshes the state's status whenever the screen resumes, so a permission granted or revoked
 * in the system settings meanwhile shows up.
 */
@Composable
internal fun observe(permissionState: PermissionState) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(permissionState, lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && permissionState.status != PermissionStatus.Granted) {
                permissionState.refresh()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
