package app.activityfeed.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R.id as ResourceIds

/**
 * Holds only factory functions; the private constructor blocks instances.
 */
abstract class ActivityFeedDirections private constructor() {
    companion object {
        fun toDefaultDestination(): NavDirections = ActionOnlyNavDirections(ResourceIds.defaultDestinationAction)

        /** The main feed's aggregated tasks card opens the aggregated task list. */
        fun aggregatedTasks(): NavDirections = ActionOnlyNavDirections(ResourceIds.aggregatedTasksAction)
    }
}
