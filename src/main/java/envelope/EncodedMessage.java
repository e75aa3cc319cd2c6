/*
 * Wraps one MessagePayload in a final field, set through a Builder; toByteArray returns whatever
 * H_2.a produces for this instance.
 */
package envelope;

import com.google.firebase.messaging.H_2;

public final class EncodedMessage {
    private final MessagePayload payload;

    private static final EncodedMessage EMPTY = newBuilder().build();

    EncodedMessage(final MessagePayload payload) {
        this.payload = payload;
    }

    public static EncodedMessage.Builder newBuilder() {
        return new EncodedMessage.Builder();
    }

    public MessagePayload getPayload() {
        return payload;
    }

    public byte[] toByteArray() {
        return H_2.a(this);
    }

    public static final class Builder {
        /**
         * The payload starts as null, so calling build() without setPayload yields a message whose
         * getPayload returns null. setPayload returns the builder, so calls can be chained.
         */
        private MessagePayload payload = null;

        Builder() {
        }

        public EncodedMessage build() {
            return new EncodedMessage(payload);
        }

        public EncodedMessage.Builder setPayload(final MessagePayload value) {
            payload = value;
            return this;
        }
    }
}
