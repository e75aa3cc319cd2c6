package app.progress

import java.io.OutputStream

/**
 * Interfaces with a stream to record upload progress
 * @param identifier for the progress event
 * @param delegate the original output stream
 * @param progressStream stream to publish the progress
 * @param contentLength length of the original output
 */
class ProgressOutputStream(
    private val identifier: String,
    private val delegate: OutputStream?,
    private val progressStream: ProgressStream,
    private val contentLength: Long
) : OutputStream() {

    /**
     * Starts at zero for each instance; ProgressRequestBody makes a new one on every writeTo.
     */
    private var bytesWritten: Long = 0

    // Override the write method that takes a byte array
    override fun write(b: ByteArray, off: Int, len: Int) {
        // Delegate this operation to the original OutputStream
        delegate?.write(b, off, len)

        // If the content length is unknown exit
        if (contentLength < 0) {
            // A length below zero means unknown; bytes still reach the delegate, but no event is
            // published.
            return
        }

        // Calculate if the full buffer was used for the write
        bytesWritten += if (len < b.size) {
            // Example: writing 100 bytes out of an 8192 byte array adds 100; when len equals the
            // array size, the whole array size is added.
            len.toLong()
        } else {
            b.size.toLong()
        }

        emitProgress()
    }

    // Override the write method
    override fun write(b: Int) {
        // Delegate this operation to the original OutputStream
        delegate?.write(b)

        // If the content length is unknown exit
        if (contentLength < 0) {
            return
        }

        // Add one to the accumulated bytes from the write
        bytesWritten += 1

        emitProgress()
    }

    /**
     * Publishes on the writing thread, once per write call, with no throttling.
     */
    private fun emitProgress() {
        // Publish the progress event, direction 0 is the request
        progressStream.publish(
            ProgressEvent(
                identifier,
                contentLength,
                bytesWritten,
                0
            )
        )
    }

    // Override the close method
    override fun close() {
        // Close the original OutputStream resources
        delegate?.close()
    }

    // Override the flush method
    override fun flush() {
        // Call only if the delegate is not null
        delegate?.flush()
    }
}
