package app.progress

/**
 * Data class for progress event
 * @param progressIdentifier identifier for the progress event
 * @param contentLength content length of the request or response body
 * @param bytesRead bytes transferred so far
 * @param direction direction of the network request 1 for response and 0 for
 * the request
 */
data class ProgressEvent(
    val progressIdentifier: String,
    val contentLength: Long,
    val bytesRead: Long,
    val direction: Int
) {
    /**
     * Example: 250 of 1000 bytes gives 250 / 10f = 25. Float division, so a zero length never
     * throws.
     */
    val percent: Int = (bytesRead / (contentLength / 100f)).toInt()
    val hasContentLength: Boolean = contentLength > 0
}
