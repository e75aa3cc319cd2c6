package app.progress

import Dd.w_2
import java.io.File
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * Does nothing when the body is null; closes both the body and the file after writing.
 */
fun w_2<*>.saveBody(destination : File) {
    (a() as ResponseBody?)?.use { body ->
        destination.sink().buffer().use { b ->
            b.writeAll(body.source())
        }
    }
}
