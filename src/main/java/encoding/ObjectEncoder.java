/*
 * Has the same shape as DataEncoder: it encodes an untyped object and may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object obj, Object objectEncoderContext) throws IOException;
}
