/*
 * Streams a Retrofit response's raw body into a file through a buffered sink, closing both
 * afterwards.
 */
package app.progress

import retrofit2.Response
import java.io.File
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

fun Response<*>.saveBody(destination : File) {
    (body() as ResponseBody?)?.use { body ->
        destination.sink().buffer().use { b ->
            b.writeAll(body.source())
        }
    }
}
