package app.progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.sink

/**
 * Decorates the outgoing request body and record progress change.
 * @param identifier The network progress identifier to observe
 * @param requestBody The original request body
 * @param progressStream The stream used to emit progress events
 */
class ProgressRequestBody(
    private val identifier: String,
    private val requestBody: RequestBody,
    private val progressStream: ProgressStream
) : RequestBody() {

    // Delegate RequestBody methods
    override fun contentLength(): Long {
        // The same value feeds ProgressOutputStream in writeTo; -1 turns off upload events, and
        // percent is only meaningful if it matches the bytes actually written.
        return requestBody.contentLength()
    }

    /**
     * Passed through so the wrapped body sends the same content type as the original.
     */
    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    // Override the writeTo method to intercept writing progress event
    override fun writeTo(sink: BufferedSink) {
        // Create the custom output stream over the sink's output stream
        val progressOutputStream = ProgressOutputStream(
            identifier,
            sink.outputStream(),
            progressStream,
            contentLength()
        )

        // Wrap the progress output stream to the original buffer
        val bufferedSink = progressOutputStream.sink().buffer()

        // Write the original request body to the custom buffer sink to intercept writing
        requestBody.writeTo(bufferedSink)

        // Flush the buffered bytes through to the sink
        bufferedSink.flush()
    }
}
