/*
 * Returns the remembered permission state typed only as a PermissionController, and passes the
 * result callback through unchanged.
 */
package app.permission

import androidx.compose.runtime.Composable

@Composable
fun rememberPermissionController(
    permission: String,
    onPermissionResult: (Boolean) -> Unit = {}
): PermissionController  = rememberPermissionState(permission, onPermissionResult)
