package app.web

import android.webkit.WebViewClient

/**
 * The app's common WebViewClient base; the screens' clients extend it and override what they need.
 */
open class BaseWebViewClient : WebViewClient()
