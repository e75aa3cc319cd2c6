/*
 * Remembers one PermissionState per permission string and registers a permission-request launcher.
 * The launcher stays attached to the state only while the effect is in composition.
 */
package app.permission

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberPermissionState(
    permission: String,
    onPermissionResult: (Boolean) -> Unit = {}
): PermissionState {

    val context = LocalContext.current
    // The state is keyed on the permission string, so a new string builds a new state; the
    // captured context is not a key.
    val permissionState = remember(permission) {
        PermissionState(
            permission = permission,
            context = context,
            activity = context.findActivity()
        )
    }

    val updatedCallback = remember(permissionState, onPermissionResult) {
        {
            // The status is refreshed before the caller's callback runs, so the callback already
            // sees the new status.
            isGranted: Boolean ->
                permissionState.refresh()
                onPermissionResult(isGranted)
        }
    }

    observe(permissionState)

    //register the launcher
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = updatedCallback
    )

    // Attach the launcher to the state and detach it on dispose
    DisposableEffect(permissionState, launcher) {
        // This re-runs when the state or the launcher changes, and LauncherDisposer detaches the
        // old launcher before the new one is attached.
        permissionState.setLauncher(launcher)
        LauncherDisposer(permissionState)
    }

    return permissionState

}
