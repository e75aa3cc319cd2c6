/*
 * Encodes an untyped object into an untyped context and may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface DataEncoder {
    void encode(Object obj, Object objectEncoderContext) throws IOException;
}
