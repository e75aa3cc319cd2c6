/*
 * Names the web view navigation routes, where the URL route's {url} placeholder is filled by
 * createRoute.
 */
package app.animation

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class WebViewRoute(val route: String) {
    data object EntranceRoute : WebViewRoute(route = "SNUIWebViewEntrance") {
        override fun toString(): String = "Entrance"
    }
    data object WebViewRouteWithUrl : WebViewRoute(route = "SNUIWebViewWebView/{url}") {
        fun createRoute(url: String): String {
            // Encoding keeps slashes in the URL from splitting the route path, so "a/b" becomes
            // "a%2Fb".
            return "SNUIWebViewWebView/" + URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
        }

        override fun toString(): String = "WebView"
    }
}
