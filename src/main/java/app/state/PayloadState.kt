package app.state

/**
 * State carrying a raw payload.
 * */
class PayloadState(

        /**
         * identifier of this state
         * */
        override val id: String?,

        /**
         * the raw payload
         * */
        val payload: Map<*, *>) : Identified
