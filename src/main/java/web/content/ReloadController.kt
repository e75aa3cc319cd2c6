/*
 * Lets a WebView be reloaded on request from Compose-side code. launchReload emits a Reload event
 * into a shared flow from the given scope. reloadWebView collects that flow on the main thread and
 * calls reload on the WebView for each event. Two Compose-observable flags are also held, and only
 * the pending one can be read.
 */
package web.content

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReloadController(private val coroutineScope: CoroutineScope) {

  /**
   * With replay of 1, a collector that starts after an emit still receives the latest Reload at
   * once, so a newly collected WebView reloads right away if any reload was emitted before.
   */
  private val events = MutableSharedFlow<ReloadEvent>(replay = 1)

  private var pendingState by mutableStateOf(false)
  private var busyState by mutableStateOf(false)

  val isPending: Boolean
    get() = pendingState

  sealed interface ReloadEvent {
    data object Reload : ReloadEvent
  }

  fun launchReload() {
    coroutineScope.launch { events.emit(ReloadEvent.Reload) }
  }

  // Collects reload events on the main thread for as long as the caller stays active.
  suspend fun reloadWebView(webView: WebView) {
    withContext(Dispatchers.Main) {
      // Collecting a shared flow never finishes by itself, so this call stays suspended until its
      // coroutine is cancelled.
      events.collect(ReloadCollector(webView))
    }
  }

  fun setPending(pending: Boolean) {
    this.pendingState = pending
  }

  fun setBusy(busy: Boolean) {
    this.busyState = busy
  }

  class ReloadCollector(private val webView: WebView) : FlowCollector<ReloadEvent> {
    override suspend fun emit(value: ReloadEvent) {
      when(value) {
        ReloadEvent.Reload -> webView.reload()
      }
    }
  }
}
