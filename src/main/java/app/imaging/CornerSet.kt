package app.imaging

import org.opencv.core.Point

/**
 * Class to define a simple set of corners with their x-y coordinates
 * It is intended to point to the the corners in the original image to be rectified
 */
class CornerSet {
    /**
     * Always exactly four corners. rectify expects them in order around the page, wrapping from
     * the last back to the first.
     */
    var corners = arrayOf(
        Point(),
        Point(),
        Point(),
        Point()
    )
}
