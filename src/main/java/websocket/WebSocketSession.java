/*
 * A session that sends text or a ByteString, receives through a Continuation, and closes.
 */
package websocket;

import okio.ByteString;

import kotlin.coroutines.Continuation;

public interface WebSocketSession {
    void close();

    Object receive(Continuation continuation);

    void send(ByteString byteString);

    void send(String text);
}
