/*
 * Detaches the state's launcher when the disposable effect is disposed.
 */
package app.permission

import androidx.compose.runtime.DisposableEffectResult

class LauncherDisposer(
    private val state: PermissionState
) : DisposableEffectResult {

    override fun dispose() {
        state.setLauncher(null)
    }
}
