/*
 * Hosts a web view inside a Compose scaffold and steers its pages through JavaScript calls rather
 * than WebView history. onCreate sets up edge-to-edge drawing and sends both system back and the
 * top bar button to navigateBackOrFinish. Each time the view's inProgress LiveData reports loading
 * finished, it calls window.navigateTo with the "route" intent extra. openUrl attaches an
 * Authorization header only for the portal host, then waits on the chat-enabled Single before
 * handing the URL to the shared opener.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.ralmetia.borrowerTasks.controllers

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer
import com.ralmetia.borrowerTasks.views.LanleVanWebView
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import app.forms3.systemBarsPaddingWithColor
import io.reactivex.Single
import app.nexus.settings.SessionPrefs
import app.graphql.ColorResources
import app.util.isNetworkAvailable
import app.util.openUrl as openUrlDefaults
import app.util.overrideTransitionDefaults

class LanleVanActivity : SNAppCompatActivity() {
    /**
     * lateinit, so reading it before it is assigned throws; onCreate and openUrl both read it.
     */
    lateinit var sessionStorage: SessionPrefs
    lateinit var app: Application
    /**
     * Assigned from observeChatEnabled() in onCreate, and openUrl subscribes to it on each call.
     * Calling openUrl before that assignment throws because the property is lateinit.
     */
    private lateinit var customTabService: Single<Boolean>
    lateinit var lanleVanWebView: LanleVanWebView

    private fun goBackInWebView() {
        lanleVanWebView.loadUrl("javascript: window.navigateBack()")
    }

    /**
     * Online, back goes to the page's own navigateBack script; offline, the activity is finished
     * instead.
     */
    fun navigateBackOrFinish() {
        if (app.isNetworkAvailable()) {
            goBackInWebView()
        } else {
            finish()
        }
    }

    fun openUrl(urlString: String) {
        val uri: Uri? = Uri.parse(urlString)

        // Only hosts of the lending portal receive the session token
        val customHeaders =
            if (sessionStorage.hasToken() && isPortalHost(uri?.host)) {
                Bundle().apply {
                    val bearer =
                        "Token token=${sessionStorage.getSessionString("token")}"
                    putString("Authorization", bearer)
                }
            } else {
                null
            }

        // The subscription is registered through addDisposable. On error, the native chat flag
        // falls back to false so the URL still opens with the same headers.
        addDisposable(customTabService.subscribe({ isNativeChatEnabled ->
            openUrlDefaults(urlString, customHeaders, isNativeChatEnabled)
        }, { error ->
            error.printStackTrace()
            openUrlDefaults(urlString, customHeaders, false)
        }))
    }

    private fun isPortalHost(host: String?): Boolean {
        // A URL string with no host yields null here, so it never gets the token.
        if (host == null) return false
        val portalHost = "borrower-portal.example"
        // "api.borrower-portal.example" and "BORROWER-PORTAL.example" both match.
        // "myborrower-portal.example" fails both checks, because the suffix test requires the
        // leading dot.
        return host.equals(portalHost, ignoreCase = true) ||
            host.endsWith(".$portalHost", ignoreCase = true)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) =
        appComponent.visit(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEdgeToEdgeWithScrim()
        overrideTransitionDefaults(ColorResources.enterAnimation, ColorResources.exitAnimation)

        // Back presses navigate within the web view while online
        onBackPressedDispatcher.addCallback {
            // Every back press goes through the same check as the top bar button.
            navigateBackOrFinish()
        }

        lanleVanWebView = LanleVanWebView(this)

        setContent {
            ContentScreen {
                Scaffold(
                    modifier = Modifier.systemBarsPaddingWithColor(),
                    topBar = {
                        SnuiTopAppBar(
                            navigationIcon = { tint ->
                                tertiaryButton(tint) {
                                    navigateBackOrFinish()
                                }
                            },
                        )
                    },
                    content = { insets ->
                        AndroidView(
                            modifier = Modifier.padding(insets).fillMaxSize(),
                            factory = { lanleVanWebView },
                        )
                    },
                )
            }
        }

        lanleVanWebView = LanleVanWebView(this)

        if (app.isNetworkAvailable()) {
            // Gives the view a reference to this activity.
            lanleVanWebView.activity = this

            // Attempt to remove the WebView from any parent
            lanleVanWebView.parent?.let {
                (it as ViewGroup).removeAllViews()
            }
        } else {
            finish()
        }

        customTabService = observeChatEnabled()

        // A missing extra becomes an empty string, so the script sent is window.navigateTo() with
        // no argument.
        val route = intent.getStringExtra("route") ?: ""
        // The observer is tied to this activity's lifecycle. The route is sent again on every
        // false emission, not just the first.
        lanleVanWebView.inProgress.observe(
            this,
            Observer { isLoading ->
                if (isLoading.not()) {
                    lanleVanWebView.loadUrl("javascript: window.navigateTo($route)")
                }
            },
        )
    }
}
