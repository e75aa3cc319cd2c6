package app.state

import app.request.ScanRequest

/**
 * Action carrying a [ScanRequest].
 * */
class SubmitAction(

        /**
         * the request this action carries
         * */
        val request: ScanRequest) : Action
