// Stand-in for the Pendo analytics SDK (sdk.pendo.io.Pendo), which is not served here. It sends
// nothing; only the member the app calls is present.
package sdk.pendo.io

object Pendo {
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any?>?, accountData: Map<String, Any?>?) {
    }
}
