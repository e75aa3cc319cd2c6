/*
 * Adapts a throwable callback so that login failures reach SSOActivity.handleLoginError.
 */
package com.ralmetia.auth.controllers

internal class LoginErrorHandler(private val activity: SSOActivity) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        activity.handleLoginError(p1)
    }
}
