/*
 * Wraps PasscodeActivity's session refresh in a suspending call for coroutine callers.
 */
package com.ralmetia.auth.controllers

private class RefreshSuspend(private val activity: PasscodeActivity) {
    suspend fun runSuspend() {
        activity.passcodeSession.refresh()
    }
}
