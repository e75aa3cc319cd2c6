/*
 * Describes one feed action: an analytics event, name, argument, text, icon and an optional order
 * id.
 */
package activityfeed

data class FeedAction(
    val action: AnalyticsEvent,
    val actionName: String,
    val argument: ActionArgument,
    val text: String,
    val icon: String,
    val orderId: String?=null
) {
    /**
     * Replaces the generated string so the output is labelled Action.
     */
    override fun toString(): String {
        return "Action(action=$action, actionName=$actionName, argument=$argument, text=$text, icon=$icon, orderId=$orderId)"
    }
}
