/*
 * Load-state callback that also loads through a Continuation and exposes a StateFlow.
 */
package paging;

import kotlin.coroutines.Continuation;

public interface StateHolder extends LoadStateCallback {
    Object load(Continuation $completion);
    kotlinx.coroutines.flow.StateFlow getState();
}
