package app.documents

/**
 * The filters a page can be shown with (see app.imaging.ImageFilter.applyFilter): 1 contrast,
 * 2 smooth, 3 shadow.
 */
object FilterTypes {
    object FilterTypeValues {
        fun all(): List<Int> = listOf(1, 2, 3)
    }
}
