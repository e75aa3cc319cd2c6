package websocket;

import java.util.List;

import tb.d_2;

public interface WebSocketHandshaker {
    /**
     * Continuation parameter: a Kotlin suspending call; headers are passed as an untyped list.
     */
    Object handshake(String url, List headers, d_2 continuation);
}
