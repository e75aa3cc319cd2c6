/*
 * Holds Compose-observable state for one WebView: its URL, content, loading state, title, favicon,
 * hit-test history and the WebView reference. Most setters are internal, so only code in this
 * module can change them, while webContent can be set from anywhere.
 */
package web.content

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebContent

class WebContentState(webContent: WebContent) {
  /**
   * This is a plain field, not snapshot state, so assigning it does not trigger recomposition.
   */
  var bundle: Bundle? = null

  /* State of the web content */
  var url: String? by mutableStateOf(null)
    internal set
  var webContent: WebContent by mutableStateOf(webContent)
  var pageState: LoadingState by mutableStateOf<LoadingState>(LoadingState.Initializing)
    internal set
  var title: String? by mutableStateOf(null)
    internal set
  var favicon: Bitmap? by mutableStateOf(null)
    internal set
  /**
   * Adding or removing items in this snapshot list triggers recomposition in readers.
   */
  val history: SnapshotStateList<WebView.HitTestResult> = mutableStateListOf()

  /* Reference to the WebView */
  var webView: WebView? by mutableStateOf(null)
    internal set
}
