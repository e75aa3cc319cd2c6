/*
 * Adapts a pair callback so that login results reach SSOActivity.postLogin.
 */
package com.ralmetia.auth.controllers

internal class PostLoginHandler(private val activity: SSOActivity) : (Pair<*, *>) -> Unit {
    override fun invoke(p1: Pair<*, *>) {
        activity.postLogin(p1)
    }
}
