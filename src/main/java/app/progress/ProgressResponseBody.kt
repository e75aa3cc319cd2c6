package app.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * Decorates the incoming response body and record the amount of bytes read as the body is consumed.
 * @param identifier The network progress identifier to observe
 * @param responseBody The original response body
 * @param progressStream The stream used to emit progress events
 */
class ProgressResponseBody(
    private val identifier: String,
    private val responseBody: ResponseBody,
    private val progressStream: ProgressStream
) : ResponseBody() {

    // Cached progress source
    private var cachedSource: BufferedSource? = null

    // Delegate ResponseBody methods
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * Repeated calls share one source and one byte count; without the cache a second wrapper would
     * restart at zero and publish a duplicate start event.
     */
    override fun source(): BufferedSource {
        if (cachedSource == null) {
            // Building ProgressSource publishes an initial zero-byte event from its init block.
            cachedSource = ProgressSource(responseBody.source()).buffer()
        }
        return cachedSource!!
    }

    // Progress source actual implementation to read the incoming network response and record
    // the progress change.
    private inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {
        private var bytesRead: Long = 0

        init {
            // Capture the starting progress
            emitProgress()
        }

        private fun emitProgress() {
            // Publish the progress event, direction 1 is the response
            progressStream.publish(
                ProgressEvent(
                    identifier,
                    contentLength(),
                    bytesRead,
                    1
                )
            )
        }

        /**
         * Publishes after every read, including the final one that returns -1, so the last total
         * is published twice.
         */
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // -1 signals the end of the stream; adding it would lower the count by one.
            if (bytesRead != -1L) {
                this.bytesRead += bytesRead
            }
            emitProgress()
            return bytesRead
        }
    }
}
