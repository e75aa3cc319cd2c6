/*
 * A single handshake taking a URL and header list, resumed through a Continuation.
 */
package websocket;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WebSocketHandshaker {
    Object handshake(String url, List headers, Continuation continuation);
}
