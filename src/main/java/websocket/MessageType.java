/*
 * Two message kinds, Text and Binary, declared in that order.
 */
package websocket;

public enum MessageType {
    Text,
    Binary
}
