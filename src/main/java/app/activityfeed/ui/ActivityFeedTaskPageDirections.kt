/*
 * Builds the navigation action from the task page to the aggregated task list, carrying a list
 * position and an event id. actionToAggregatedTaskList wraps both in a private NavDirections. Its
 * arguments bundle uses the same "position" and "eventID" keys that
 * AggregatedTaskListArgs.fromBundle reads.
 */
package app.activityfeed.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R.id as ResourceIds

abstract class ActivityFeedTaskPageDirections private constructor() {
    companion object {
        fun actionToAggregatedTaskList(
            position: Int,
            eventID: String
        ): NavDirections {
            return ActionToAggregatedTaskList(
                position,
                eventID
            )
        }
    }

    private class ActionToAggregatedTaskList(private val position: Int, private val eventID: String) : NavDirections {
        override val actionId: Int = ResourceIds.actionTaskPageToAggregatedTaskList

        /**
         * Builds a new Bundle on each read, so no two callers share one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("position", this.position)
                result.putString("eventID", this.eventID)
                return result
            }


        /**
         * Two actions are equal only when both position and eventID match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionToAggregatedTaskList) return false
            val that = other as ActionToAggregatedTaskList
            if (position != that.position) return false
            return if (eventID != that.eventID) false else true
        }


        /**
         * Combines the same two fields that equals compares, so equal actions hash alike.
         */
        override fun hashCode(): Int {
            var result: Int = position.hashCode()
            result = 31 * result + eventID.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionFragmentActivityFeedTaskPageToFragmentActivityFeedAggregatedTaskList(" +
                    "position=" + position +
                    ", eventID=" + eventID +
                    ")"
        }
    }
}
