/*
 * Returns a ByteBuffer's bytes as a MEMORY FetchResult with no MIME type, built by o_2.a from an
 * okio.Buffer copy and options.g().
 */
package app.image.fetch;

import T2.d_2;
import T2.o_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Copies the whole ByteBuffer into memory, then rewinds it.
public final class ByteBufferFetcher implements Fetcher {
    private final ByteBuffer buffer;
    private final c3.l_2 options;

    public static final class ByteBufferFetcherFactory implements Fetcher.Factory {
@Override
public Fetcher create(Object data, c3.l_2 options, Q2.e_2 imageLoader) {
    return createFetcher((ByteBuffer)data, options, imageLoader);
}

public Fetcher createFetcher(ByteBuffer data, c3.l_2 options, Q2.e_2 imageLoader) {
    return new ByteBufferFetcher(data, options);
}
    }
    public ByteBufferFetcher(ByteBuffer buffer, c3.l_2 options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public Object fetch(tb.d_2 continuation) {
        ByteBuffer byteBuffer = this.buffer;
        okio.Buffer okioBuffer = new okio.Buffer();

        o_2 source;
        try {
            // Writing consumes the ByteBuffer by moving its position up to its limit, and the
            // finally block sets it back to 0 even if o_2.a throws. For example, a buffer with
            // position 0 and limit 100 copies 100 bytes and is left ready to be fetched again.
            okioBuffer.write((ByteBuffer)byteBuffer);
            source = o_2.a((okio.Buffer)okioBuffer, this.options.g());
        }
        finally {
            ((Buffer)byteBuffer).position(0);
        }

        d_2 dataSource = d_2.MEMORY;
        return new FetchResult(source, null, dataSource);
    }
}
