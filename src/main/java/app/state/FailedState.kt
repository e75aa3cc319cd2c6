package app.state

/**
 * State carrying the error that caused a failure.
 * */
class FailedState(val cause: Throwable) : Identified {
    /**
     * identifier of this state; never assigned here
     * */
    override var id: String? = null
        /**
         * The setter is private and nothing here assigns it, so id stays null.
         */
        private set
}
