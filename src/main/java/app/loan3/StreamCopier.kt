/*
 * Copies every byte from input to output in 4096-byte chunks and returns the number of bytes
 * copied. Neither stream is closed.
 */
package app.loan3

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal object StreamCopier {

    @Throws(IOException::class, InterruptedException::class)
    fun copy(input: InputStream, output: OutputStream): Int {
        val buffer = ByteArray(4096)
        var total = 0
        var next: Int = input.read(buffer)
        while (next != -1) {
            output.write(buffer, 0, next)
            total += next
            // Checked after each chunk is written, so an interrupt stops the copy after at most
            // one more chunk. Thread.interrupted also clears the thread's interrupt flag.
            if (Thread.interrupted()) {
                throw InterruptedException()
            }
            next = input.read(buffer)
        }
        return total
    }

}
