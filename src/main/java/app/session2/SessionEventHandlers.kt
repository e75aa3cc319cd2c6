/*
 * Hooks session lifecycle handling into a SessionListenerRegistry at construction by registering
 * three listeners: one for logout, one for manual logout and one for login. On logout, the code
 * records whether a token existed. It then passes a fixed list of clear, reset, logout-report and
 * invalidate steps to runAllSafely, and afterwards cancels every notification. On login, it
 * requests a push token if none is stored and then runs a blocking data refresh. Most dependencies
 * are Providers that are resolved only when a handler runs, but app and scannerUtils are resolved
 * once in init.
 */
package app.session2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import app.api.ServiceProvider
import app.bridge2.HomeDashboard
import app.borrower.BorrowerContextStore
import app.contacts.ContactRepository
import app.contacts.cards.LinksRepository
import app.disclosure.LoanPackageRepository
import app.forms.FormRequestRepository
import app.json2.DeletableDao
import app.loan3.AssignmentRepository
import app.loan3.CountyLimitRepository
import app.loan3.LoanRepository
import app.loan3.ScreenshotCache
import app.loan3.SessionRefresher
import app.loan3.StateStore
import app.loans2.LoanRepository as LoanRepository3
import app.messages2.PushTokenRepository
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.rss.RssCache
import app.stats.StatsLogger
import app.tasks.TaskRepository
import app.util.runAllSafely
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.pricing.utils.OBUtils
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * This class contains all of the Session related event handlers.
 */
class SessionEventHandlers(
        sessionChanges: SessionListenerRegistry,
        loanUtils: Provider<LoanRepository>,
        messagesDao: Provider<DeletableDao>,
        contactsDatabase: Provider<ContactRepository>,
        passcodeStore: Provider<PasscodeStore>,
        sessionStorage: Provider<SessionPrefs>,
        sessionUtils: Provider<SessionManager>,
        pushTokenUtils: Provider<PushTokenRepository>,
        countyDatabase: Provider<CountyLimitRepository>,
        serviceProvider: ServiceProvider,
        updater: Provider<SessionRefresher>,
        prefs: Provider<AppPrefs>,
        logUtils: Provider<StatsLogger>,
        scannerUtils: Provider<ScannerUtils>,
        screenshotUtils: Provider<ScreenshotCache>,
        obUtils: Provider<OBUtils>,
        rssCache: Provider<RssCache>,
        loanAppsRepository: Provider<LoanRepository3>,
        disclosurePackageDAO: Provider<LoanPackageRepository>,
        assignmentProvider: Provider<AssignmentRepository>,
        cfrRepo: Provider<FormRequestRepository>,
        linkUtils: Provider<LinksRepository>,
        loanAppStatusCache: Provider<StateStore>,
        chatDB: Provider<ChatDatabase>,
        homeDashboard: Provider<HomeDashboard>,
        loanTaskRepo: Provider<TaskRepository>,
        app: Provider<Application>
) {

    /**
     * Clears the stored session data after a logout, handing each step to [runAllSafely],
     * and then cancels all notifications.
     */
    private fun performLogout(
            sessionStorage: Provider<SessionPrefs>,
            logUtils: Provider<StatsLogger>,
            loanUtils: Provider<LoanRepository>,
            messagesDao: Provider<DeletableDao>,
            contactsDatabase: Provider<ContactRepository>,
            countyDatabase: Provider<CountyLimitRepository>,
            passcodeStore: Provider<PasscodeStore>,
            screenshotUtils: Provider<ScreenshotCache>,
            prefs: Provider<AppPrefs>,
            obUtils: Provider<OBUtils>,
            rssCache: Provider<RssCache>,
            loanAppsRepository: Provider<LoanRepository3>,
            disclosurePackageDAO: Provider<LoanPackageRepository>,
            assignmentProvider: Provider<AssignmentRepository>,
            cfrRepo: Provider<FormRequestRepository>,
            linkUtils: Provider<LinksRepository>,
            loanAppStatusCache: Provider<StateStore>,
            chatDB: Provider<ChatDatabase>,
            homeDashboard: Provider<HomeDashboard>,
            loanTaskRepo: Provider<TaskRepository>,
            sessionUtils: Provider<SessionManager>,
            app: Provider<Application>,
            borrowerContextRepository: BorrowerContextStore,
            serviceProvider: ServiceProvider
    ): Unit {
        // Read before any step below runs, so the stats reset, the gateway logout report and the
        // auth-stream purge all depend on the session state at the start of logout, not on what
        // the clear steps leave behind.
        val wasLoggedIn = sessionStorage.get().hasToken()

        if (wasLoggedIn) {
            // App-open tracking is reset only when a token was present, so a logout event without
            // a session leaves the stats untouched.
            logUtils.get().resetAppOpened()
        }

        // Each Provider is resolved here, so every cache or store that is cleared is the instance
        // current at logout time. The final entry is null when no session was active, which leaves
        // the auth stream alone.
        runAllSafely(
                loanUtils.get()::clearCache,
                messagesDao.get()::deleteAll,
                contactsDatabase.get()::clearContacts,
                countyDatabase.get()::clearLimits,
                passcodeStore.get()::clearAuthentication,
                screenshotUtils.get()::deleteStaleScreenshots,
                prefs.get()::clearAll,
                obUtils.get()::clearCache,
                rssCache.get()::clearAll,
                loanAppsRepository.get()::resetSubject,
                disclosurePackageDAO.get()::clear,
                assignmentProvider.get()::clearCache,
                cfrRepo.get()::clearCache,
                linkUtils.get()::resetCache,
                loanAppStatusCache.get()::clear,
                chatDB.get()::clearAllTables,
                homeDashboard.get()::clear,
                loanTaskRepo.get()::clear,
                {
                    // Wrapped in a lambda because the store is a plain instance created once in
                    // init rather than a Provider.
                    disposeBorrowerContext(borrowerContextRepository)
                }, {
                    // Listed before sessionStorage invalidate, so the stored push_token string is
                    // passed to the steps ahead of invalidation.
                    sendPushToken(wasLoggedIn, serviceProvider, prefs, sessionStorage)
                },
                sessionStorage.get()::invalidate,
                // the auth stream is only purged when a session was active
                if (wasLoggedIn) sessionUtils.get()::purgeAuthStream else null)

        // Taken from the Application at logout time rather than cached.
        val notificationManager =
                app.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Runs only after runAllSafely returns, so notifications are removed as the last step of
        // logout.
        notificationManager.cancelAll()
    }

    /**
     * Does nothing unless a token is stored, so a LOGGED_IN event without a token skips both the
     * push-token request and the refresh.
     */
    private fun onLoggedIn(
            sessionStorage: Provider<SessionPrefs>,
            pushTokenUtils: Provider<PushTokenRepository>,
            updater: Provider<SessionRefresher>,
            logUtils: Provider<StatsLogger>
    ) {
        if (sessionStorage.get().hasToken()) {
            // A push token is requested only when none is saved. The subscription is not awaited,
            // so it runs alongside the refresh below, and its errors go only to the stats logger.
            if (sessionStorage.get().getSessionString("push_token") == null) {
                pushTokenUtils.get()
                        .resolveToken()
                        .subscribe({
                        },{
                            logUtils.get().logError(it)
                        })
            }

            // Turns session refresh off and profile refresh on before refreshEverything, then
            // blocks the listener's thread for up to 60 seconds. The Boolean that blockingAwait
            // returns is ignored, so a timeout passes silently.
            updater.get()
                    .disableSessionRefresh()
                    .enableProfileRefresh()
                    .refreshEverything()
                    .onErrorComplete {
                        // The predicate returns true for every error, so any failure is logged and
                        // turned into completion instead of being thrown from blockingAwait.
                        it.printStackTrace()
                        logUtils.get().logError(it)

                        true
                    }
                    .blockingAwait(60, TimeUnit.SECONDS)
        }
    }

    /**
     * Writes a fixed debug message under the SESSION_CHANGE_LISTENER tag.
     */
    fun logRegistrationInsured() {
        Log.d("SESSION_CHANGE_LISTENER", "Registration Insured")
    }

    companion object {
        /**
         * Kept in the companion so that it reads no instance state and acts only on the store it
         * is given.
         */
        private fun disposeBorrowerContext(borrowerContext: BorrowerContextStore) {
            borrowerContext.resetBorrowerContext()
        }

        /**
         * Reports the logout of this device and its push token to the gateway, waiting at most 500 ms.
         */
        private fun sendPushToken(
                wasLoggedIn: Boolean,
                serviceProvider: ServiceProvider,
                prefs: Provider<AppPrefs>,
                sessionStorage: Provider<SessionPrefs>
        ) {
            // Skipped when no session was active. A missing push token is sent as an empty string
            // along with the device id. The call is subscribed on the io scheduler but waits at
            // most 500 ms, and the Boolean result is ignored.
            if (wasLoggedIn) {
                serviceProvider
                        .gatewayService
                        .logout(sessionStorage.get().getSessionString("push_token")?: "",
                                prefs.get().getOrCreateDeviceId())
                        .subscribeOn(Schedulers.io())
                        .blockingAwait(500, TimeUnit.MILLISECONDS)
            }
        }
    }

    init{
        // Obtained once with the Application and captured by the logout listener, so every logout
        // resets this same instance.
        val borrowerContextRepository = BorrowerContextStore.getInstance(app.get())

        // Every LOGGED_OUT event runs the full logout sequence, passing all the constructor
        // dependencies through.
        sessionChanges.registerListener("LOGGED OUT HANDLER",
                true,
                SessionListenerRegistry.SessionChange.LOGGED_OUT
        ) {
            performLogout(sessionStorage, logUtils, loanUtils, messagesDao, contactsDatabase, countyDatabase, passcodeStore, screenshotUtils, prefs, obUtils, rssCache, loanAppsRepository, disclosurePackageDAO, assignmentProvider, cfrRepo, linkUtils, loanAppStatusCache, chatDB, homeDashboard, loanTaskRepo, sessionUtils, app, borrowerContextRepository, serviceProvider)
        }

        // The method reference binds the ScannerUtils instance at registration, so later Provider
        // changes do not affect it. For a manual logout, this listener does only this one clear
        // step.
        sessionChanges.registerListener("MANUAL LOGGED OUT HANDLER",
                false,
                SessionListenerRegistry.SessionChange.MANUAL_LOGGED_OUT,
                scannerUtils.get()::clearDatabases)

        sessionChanges.registerListener("LOGGED IN HANDLER",
                true,
                SessionListenerRegistry.SessionChange.LOGGED_IN
        ) {
            // Delegates to onLoggedIn, which can block this callback for up to 60 seconds while
            // the refresh runs.
            onLoggedIn(sessionStorage, pushTokenUtils, updater, logUtils)
        }
    }
}
