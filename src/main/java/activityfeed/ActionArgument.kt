/*
 * Pairs a class name with an untyped payload for a feed action.
 */
package activityfeed

data class ActionArgument(
        val className: String,
        val data: Any
)
