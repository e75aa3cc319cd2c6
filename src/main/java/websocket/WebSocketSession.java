package websocket;

import okio.h_2;

import tb.d_2;

public interface WebSocketSession {
    void close();

    /**
     * Continuation parameter: a Kotlin suspending call, with the result returned or resumed later.
     */
    Object receive(d_2 continuation);

    void send(h_2 byteString);

    void send(String text);
}
