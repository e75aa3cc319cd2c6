package app.progress

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gets the identifier from the header for each request and adds a
 * a [ProgressResponseBody] to the response for reporting the progress to the ProgressStream
 * The [ProgressRequestBody] decorates the outgoing request body to report upload progress
 * the [ProgressResponseBody] decorates the incoming response body to report download progress.
 * @param progressStream stream for the progress event
 */
class ProgressInterceptor(private val progressStream : ProgressStream) : Interceptor {

    companion object {

        // binary content types
        private val binaryContentTypes = setOf(
            "application/octet-stream",
            "application/pdf"
        )
    }

    /**
     * A missing header reads as "" and never matches; the match is exact, so a value with
     * parameters such as "; charset" is not treated as binary.
     */
    private fun Response.isBinaryResponse() = header("content-type", "") in binaryContentTypes

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Get the progress identifier from the headers
        val progressIdentifier =
            request.header("sn-progress-identifier")

        // Not null add the continue with the interception
        if (!progressIdentifier.isNullOrBlank()) {
            // Requests without a body pass through unchanged; rebuilding with the same method
            // swaps only the body.
            request.body?.let { body ->
                // replace the request body with a progress request body that will record progress
                request = request
                    .newBuilder()
                    .method(request.method, ProgressRequestBody(progressIdentifier, body, progressStream))
                    .build()
            }
        }

        // proceed with the request
        var response = chain.proceed(request)

        // download responses should be binary
        if (!progressIdentifier.isNullOrBlank() && response.isBinaryResponse()) {
            // Only binary responses with a body are wrapped, so download events are emitted only
            // as the caller consumes the body.
            response.body?.let { body ->
                // decorate the response body to capture download progress
                response = response
                    .newBuilder()
                    .body(ProgressResponseBody(progressIdentifier, body, progressStream))
                    .build()
            }
        }

        return response
    }
}
