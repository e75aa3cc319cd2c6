package app.documents

/**
 * The image files that a scanned page keeps (see [Page.getFilePath]): 1 the picture, 2 its
 * thumbnail, 3 the cropped picture, 4 the cropped and cleaned one, 5 the final image.
 */
object FileType {
    object FileTypeValues {
        fun all(): List<Int> = listOf(1, 2, 3, 4, 5)
    }
}
