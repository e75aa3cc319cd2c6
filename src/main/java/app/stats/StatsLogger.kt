/*
 * Routes the app's analytics and error reporting through three core paths. Event and screen
 * methods lead to logEventWithBundle, which refreshes Firebase user properties from the session
 * and then logs the event. Error methods lead to logError, which tags the throwable and records it
 * with crash reporting. Stat methods lead to recordStatEntry, which stamps the entry with the user
 * guid and app version and saves it in StatsRepository, where StatsSubmitter later picks it up.
 * The only mutable state is lastAppOpenTime, which lets app_opened be recorded at most once per 12
 * hours until resetAppOpened clears it.
 */
package app.stats

import android.app.Application
import android.os.Bundle
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.session2.EnvironmentManager
import app.util.ConnectionErrors
import app.util.isNetworkAvailable
import app.util.logMessage
import app.util.recordException
import app.util.setCrashKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import timber.log.Timber
import sdk.pendo.io.Pendo
import java.net.NetworkInterface
import java.net.SocketException

open class StatsLogger(
    private val application: Application,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val sessionStorage: SessionPrefs,
    private val permissions: UserPermissions,
    private val prefs: AppPrefs,
    private val statsDB: StatsRepository,
    private val envCache: EnvironmentManager


) {
    companion object

    private val enabled = true
    private var lastAppOpenTime: Long? = null

    open fun startPendoSession(companyName: String) {
        val pendoId = sessionStorage.getSessionString("pendo_analytics_id")
        // Without a stored Pendo id no session is started, and companyName goes unused.
        if (pendoId.isNullOrBlank()) return

        val userEmail = sessionStorage.getSessionString("user_email")
        val accountType = sessionStorage.getSessionString("account_type")
        // Role-specific fields are filled only for the matching account_type. An app_user gets the
        // borrower_ pair, a partner the partner_ trio and a servicer the loan_officer_ trio.
        // filterValues then drops every null and empty-string value, so for a partner the
        // borrower_ and loan_officer_ keys never appear. The second map pairs the Pendo id with
        // companyName.
        Pendo.startSession(
                userEmail,
                pendoId,
                mapOf(
                        "id" to permissions.profile.guid,
                        "email" to sessionStorage.getSessionString("user_email"),
                        "role" to accountType,
                        "full_name" to sessionStorage.getSessionString("first_name"),
                        "user_id" to permissions.profile.id,
                        "created_at" to sessionStorage.getSessionString("user_created_at"),
                        "borrower_id" to if (accountType == "app_user") sessionStorage.getSessionString("contact_id") else null,
                        "borrower_guid" to if (accountType == "app_user") sessionStorage.getSessionString("contact_guid") else null,
                        "partner_id" to if (accountType == "partner") sessionStorage.getSessionString("contact_id") else null,
                        "partner_guid" to if (accountType == "partner") sessionStorage.getSessionString("contact_guid") else null,
                        "partner_email" to if (accountType == "partner") sessionStorage.getSessionString("user_email") else null,
                        "loan_officer_id" to if (accountType == "servicer") sessionStorage.getSessionString("contact_id") else null,
                        "loan_officer_guid" to if (accountType == "servicer") sessionStorage.getSessionString("contact_guid") else null,
                        "loan_officer_email" to if (accountType == "servicer") sessionStorage.getSessionString("user_email") else null).filterValues { it != "" && it != null },
                        mapOf("id" to pendoId, "name" to companyName)
        )
    }

    /**
     * Event logger
     */

    open fun logEvent(event: String) {
        logEventWithBundle(event, Bundle())  // Create a blank bundle and pass it to the firebase event logger
    }


    open fun logEventWithBundle(event: String, logBundle: Bundle) {
        if (!enabled) return


        try {
            // The event name is stored under "Last Event" before Firebase is called, so a later
            // crash report names the most recent event attempted.
            setCrashKey(event, "Last Event")

            // User properties are refreshed before every event, so each event reflects the current
            // login state and access code.
            logSessionProperties()
            firebaseAnalytics.logEvent(event, logBundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
            recordException(ex)
        }

    }

    /** The event under the name that the screens track it by. */
    open fun trackEvent(event: String) {
        logEvent(event)
    }

    /** The event with its parameters, each put into the event's bundle as text. */
    open fun trackEventWithParams(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        // A null value is stored as a null string and any other value through toString, so a param
        // of 3 becomes "3".
        params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        logEventWithBundle(event, bundle)
    }

    open fun logEventParams(event: String, params: Map<String, Any?>) {
        trackEventWithParams(event, params)
    }

    open fun logEvent(event: String, logBundle: Bundle) {
        logEventWithBundle(event, logBundle)
    }

    open fun logEventBundle(event: String, logBundle: Bundle) {
        logEventWithBundle(event, logBundle)
    }

    /** A screen shown: Firebase's screen_view event with the screen's name. */
    open fun logScreen(screenName: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        logEventWithBundle(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    open fun logScreenView(screenName: String) {
        logScreen(screenName)
    }

    open fun trackScreen(screenName: String) {
        logScreen(screenName)
    }

    /** An app event (such as app_opened) recorded as a stat for the app's own server. */
    open fun logAppEvent(statKey: String) {
        recordStat(statKey)
    }

    /** The signed-in user's company, which starts the Pendo session under it. */
    open fun setCompanyName(companyName: String) {
        startPendoSession(companyName)
    }

    /**
     * Error logger
     */

    open fun logException(error: Throwable?) {
        logError(error)
    }

    open fun log(error: Throwable?) {
        logError(error)
    }

    open fun i(error: Throwable?) {
        logError(error)
    }

    open fun logError(
            error: Throwable?
    ) {
        // Skips null errors and errors that ConnectionErrors flags. For the rest, the device keys
        // are set first and then the throwable is recorded. A failure while setting the keys,
        // including a failed GlobalApplication cast in localIpAddress, is recorded too and does
        // not stop the main report.
        if (null != error && !ConnectionErrors.isConnectionError(error)) {
            try {
                logMessage(prefs.getOrCreateDeviceId())
                val activationCode = prefs.getString(StringPreference.ACTIVATION_CODE)
                if (activationCode != null) {
                    setCrashKey(activationCode, "Installed Profile")
                }
                setCrashKey(localIpAddress, "ip_address")
            } catch (ex: Exception) {
                ex.printStackTrace()
                recordException(ex)
            }

            recordException(error)
        }
    }

    /**
     * Sets current session values as firebase user properties.
     */

    private fun logSessionProperties() {
        try {
            val isLoggedIn = sessionStorage.hasToken()
            firebaseAnalytics.setUserProperty("logged_in", isLoggedIn.toString())
            if (isLoggedIn) {
                // user_type is written only while logged in. After logout this method sets
                // logged_in to false and does not touch user_type.
                firebaseAnalytics.setUserProperty("user_type", sessionStorage.getSessionString("account_type"))
            }
            val activationCode = prefs.getString(StringPreference.ACTIVATION_CODE) ?: ""
            firebaseAnalytics.setUserProperty("access_code", activationCode)

        } catch (ex: Exception) {
            ex.printStackTrace()
            recordException(ex)
        }
    }

    /**
     * Returns the first non-loopback address across the listed interfaces. Returns an empty string
     * when there is none or listing throws SocketException, and "not connected" when no network is
     * available. Requires application to be a GlobalApplication.
     */
    private val localIpAddress: String
        get() {
            if ((application as GlobalApplication).isNetworkAvailable()) {
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    while (interfaces != null && interfaces.hasMoreElements()) {
                        val networkInterface = interfaces.nextElement()
                        val addresses = networkInterface.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            if (!address.isLoopbackAddress) {
                                return address.hostAddress ?: ""
                            }
                        }
                    }
                } catch (ignored: SocketException) {

                }
                return ""
            } else {
                return "not connected"
            }

        }

    open fun recordStat(statKey: String) {
        // A stat without extra data carries an empty message map.
        recordStatWithMsg(statKey, mutableMapOf<String, Any?>())
    }

    open fun recordStatWithMsg(statKey: String, msg: Map<*, *>) {
        recordStatEntry(GenericStatEntry(statKey, msg))
    }

    open fun recordStatEntry(statEntry: StatEntry) {
        // app_opened is throttled. If the last recorded one is under 12 hours (43,200,000 ms) old,
        // this entry is dropped; otherwise the mark is moved to now and the entry proceeds. For
        // example, after a record at 08:00, a call at 14:00 returns early, while one at 21:00 is
        // recorded and moves the mark to 21:00. The mark lives only in memory.
        if (statEntry.type == "app_opened") {
            lastAppOpenTime?.let {
                if (it >= System.currentTimeMillis() - (1000 * 60 * 60 * 12)) {
                    return
                } else {
                    lastAppOpenTime = System.currentTimeMillis()
                }

            } ?: run {
                lastAppOpenTime = System.currentTimeMillis()
            }
        }

        // A missing session guid is stored as an empty string. appVersion comes from
        // GlobalApplication's app settings, so application must be of that type.
        statEntry.userGuid = sessionStorage.getSessionString("guid") ?: ""
        statEntry.appVersion = (application as GlobalApplication).appSettings.appVersion

        setCrashKey(statEntry.type, "Last Stat")

        // The entry is only saved here; StatsSubmitter later loads, sends and deletes it. A save
        // failure goes to logError rather than to the caller.
        statsDB.addStat(statEntry).subscribe({
            logStatPushed()

        }, {
            logError(it)
        })
    }

    open fun resetAppOpened() {
        // The next app_opened after this call is recorded no matter when the last one was.
        lastAppOpenTime = null
    }

    private fun logStatPushed() {
        Timber.d("STAT PUSHED")
    }
}
