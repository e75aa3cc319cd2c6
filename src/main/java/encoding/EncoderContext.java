/*
 * Receives named fields during encoding. Each add overload pairs a FieldDescriptor with a
 * primitive or object value and returns the context, so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException;

    EncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    EncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    EncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    EncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
}
