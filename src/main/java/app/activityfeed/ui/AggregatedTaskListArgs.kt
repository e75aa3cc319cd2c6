/*
 * Holds the position and event id passed to the aggregated task list, and rebuilds them from a
 * navigation Bundle. Equality, hash and string form all depend on both fields.
 */
package app.activityfeed.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class AggregatedTaskListArgs(val position: Int, val eventID: String) :
    NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is AggregatedTaskListArgs) return false
        val that = other as AggregatedTaskListArgs
        if (position != that.position) return false
        return if (eventID != that.eventID) false else true
    }


    override fun hashCode(): Int {
        var result: Int = position.hashCode()
        result = 31 * result + eventID.hashCode()
        return result
    }


    override fun toString(): String {
        return "FragmentActivityFeedAggregatedTaskListArgs(" +
                "position=" + position +
                ", eventID=" + eventID +
                ")"
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AggregatedTaskListArgs {
            // Set before any value is read from the bundle.
            bundle.classLoader = AggregatedTaskListArgs::class.java.classLoader
            val __position: Int
            // A missing key defaults to 0.
            __position = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            // A missing key defaults to "0", but a key that is present with a null value throws
            // IllegalArgumentException. A bundle holding only position 4 yields position 4 and
            // eventID "0".
            val __eventID: String?
            if (bundle.containsKey("eventID")) {
                __eventID = bundle.getString("eventID")
                if (__eventID == null) {
                    throw IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.")
                }
            } else {
                __eventID = "0"
            }
            return AggregatedTaskListArgs(
                __position,
                __eventID
            )
        }
    }
}
