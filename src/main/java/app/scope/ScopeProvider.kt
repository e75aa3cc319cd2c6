package app.scope

import kotlinx.coroutines.CoroutineScope

/**
 * Implemented by an Application that owns a long-lived coroutine scope; repositories run their work in
 * its context when the app provides one.
 */
interface ScopeProvider {
  fun scope(): CoroutineScope
}
