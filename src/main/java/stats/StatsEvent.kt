package stats

/** The stats events that the activity feed's onboarding card logs when an item is expanded. */
object StatsEvent {
    /** The event of the onboarding item at the 1-based [index]. */
    fun forIndex(index: Int): String = "HOME_onboarding_item_${index}_tap"
}
