/*
 * Refreshes the user's session, then reloads cached app data from the injected repositories:
 * custom strings, messages, profile, county limits, links, assignments, settings, pricing vendor
 * and loan context. Each entry point first waits for an optional session check and then starts the
 * loads side by side. runRefresh and refreshAfterLogin do this as coroutines on the IO dispatcher,
 * and refreshEverything does it as a merged RxJava Completable. Flags in the instance's Bundle can
 * skip the session or profile step, and they stay set between calls on the same instance.
 */
package app.loan3

import android.os.Bundle
import app.api.ServiceProvider
import app.mapping.toOptional
import app.config.keys.StringPreference
import app.contacts.cards.LinksRepository
import app.graphql.GetPricingVendorQuery
import app.loans2.LoanRepository
import app.logging.AppLogger
import app.messages2.MessageRepository
import com.apollographql.apollo3.rx2.Rx2Apollo
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SettingsSyncer
import app.nexus.settings.UserPermissions
import app.session2.SessionManager
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext

class SessionRefresher(
    private val profileProvider: ProfileRepository,
    private val userPermissions: UserPermissions,
    private val loanAppsRepository: LoanRepository,
    private val countyDatabase: CountyLimitRepository,
    private val linkUtils: LinksRepository,
    private val customResources: CustomStringsStore,
    private val messageUtils: MessageRepository,
    private val assignmentProvider: AssignmentProvider,
    private val featureUtils: SettingsSyncer,
    private val prefs: AppPrefs,
    private val snServiceProvider: ServiceProvider
) {

    // Flags that switch off the session and profile parts of a refresh
    private val bundle = Bundle()

    /**
     * Runs only for servicers who hold the "user_has_disclosures" permission. It waits until the
     * assignment source completes or errors and discards any value it emits.
     */
    private suspend fun loadAssignments() = withContext(Dispatchers.IO) {
        if (userPermissions.isServicer && userPermissions.hasPermission("user_has_disclosures")) {
            assignmentProvider.observeIncompleteAssignments(true).ignoreElement().await()
        }
    }

    private suspend fun loadLoanContext() {
        withContext(Dispatchers.IO) {
            // Syncs loans only for app users who lack "loan_context". Every other user gets a
            // no-op.
            if (userPermissions.isAppUser && !userPermissions.hasPermission("loan_context")) {
                loanAppsRepository.syncAllLoans()
            }
        }
    }

    /**
     * Servicers get one GraphQL pricing query, which takes the first response and stores the
     * vendor's raw value under PRICING_VENDOR. If pricing or vendor is missing, null is written.
     * Everyone else completes at once. Completion is delivered on the main thread.
     */
    fun refreshPricing(): Completable {
        return if (userPermissions.isServicer) {
            Rx2Apollo.flowable(snServiceProvider.apolloClient.query(GetPricingVendorQuery()))
                .firstElement()
                .map { it.data?.pricing.toOptional() }
                .flatMapCompletable { pricingData ->
                    CompletableSource { observer ->
                        prefs.putString(
                            StringPreference.PRICING_VENDOR,
                            pricingData.getOrNull()?.vendor?.rawValue
                        )
                        // flatMapCompletable finishes only when this source signals. Without
                        // onComplete, every caller awaiting refreshPricing would wait forever.
                        observer.onComplete()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            Completable.complete()
        }
    }

    private suspend fun loadProfile() = withContext(Dispatchers.IO) {
        // The flag defaults to false, so the profile refreshes unless EXCLUDE_PROFILE_REFRESH was
        // stored as true.
        if (!bundle.getBoolean(EXCLUDE_PROFILE_REFRESH, false)) {
            profileProvider.refreshProfiles(true)
        }
    }

    /**
     * Completes at once when there is no manager or when the session flag is set. Otherwise only
     * checkSession's completion or error matters, because its value is dropped.
     */
    private fun refreshSessionIfNeeded(sessionManager: SessionManager?): Completable {
        return when {
            sessionManager == null -> Completable.complete()
            bundle.getBoolean(EXCLUDE_SESSION_REFRESH, false) -> Completable.complete()
            else -> {
                AppLogger.log("REFRESHING SESSION")
                sessionManager.checkSession(true).ignoreElement()
            }
        }
    }

    suspend fun runRefresh(
        sessionManager: SessionManager? = null,
        checkStrings: Boolean = true,
        checkMessages: Boolean = true,
        checkProfile: Boolean = true,
        checkCounties: Boolean = true,
        checkLinks: Boolean = true,
        checkAssignments: Boolean = true,
        checkSettings: Boolean = true,
        checkPricing: Boolean = true,
        checkLoanContext: Boolean = true,
        onError: (Exception) -> Unit = {}
    ) = withContext(Dispatchers.IO) {
        // The session check runs before the loads and sits outside any try. If it fails, the
        // exception goes to the caller, onError is not called and none of the loads start.
        refreshSessionIfNeeded(sessionManager).await()
        // Each load catches its own Exception and passes it to onError, so one failure does not
        // cancel the others. awaitAll returns once all nine finish, and a disabled check finishes
        // at once.
        awaitAll(
            async { if (checkStrings) try { customResources.fetchStrings() } catch (e: Exception) { onError(e) } },
            async { if (checkMessages) try { messageUtils.refreshMessages() } catch (e: Exception) { onError(e) } },
            async { if (checkProfile) try { loadProfile() } catch (e: Exception) { onError(e) } },
            async { if (checkCounties) try { countyDatabase.updateCounties().await() } catch (e: Exception) { onError(e) } },
            async { if (checkLinks) try { linkUtils.refreshLinks(forceRefresh = true) } catch (e: Exception) { onError(e) } },
            async { if (checkAssignments) try { loadAssignments() } catch (e: Exception) { onError(e) } },
            async { if (checkSettings) try { featureUtils.refreshSettings() } catch (e: Exception) { onError(e) } },
            async { if (checkPricing) try { refreshPricing().await() } catch (e: Exception) { onError(e) } },
            async { if (checkLoanContext) try { loadLoanContext() } catch (e: Exception) { onError(e) } }
        )
    }

    /**
     * apply returns this for chaining. For example, disableSessionRefresh().runRefresh(manager)
     * skips the session check but runs every load.
     */
    fun disableSessionRefresh() = this.apply {
        bundle.putBoolean(EXCLUDE_SESSION_REFRESH, true)
    }

    fun enableProfileRefresh() = this.apply {
        bundle.putBoolean(EXCLUDE_PROFILE_REFRESH, false)
    }

    fun enableSessionRefresh() = this.apply {
        bundle.putBoolean(EXCLUDE_SESSION_REFRESH, false)
    }

    /**
     * Both flags are cleared first, so an earlier disable does not skip the check after login. The
     * six loads have no try and no assignments, pricing or loan context. The first failure cancels
     * its siblings and is rethrown.
     */
    suspend fun refreshAfterLogin(sessionManager: SessionManager?) = withContext(Dispatchers.IO) {
        enableProfileRefresh()
        enableSessionRefresh()
        refreshSessionIfNeeded(sessionManager).await()
        awaitAll(
            async { customResources.fetchStrings() },
            async { messageUtils.refreshMessages() },
            async { loadProfile() },
            async { countyDatabase.updateCounties().await() },
            async { linkUtils.refreshLinks(forceRefresh = true) },
            async { featureUtils.refreshSettings() }
        )
    }

    /**
     * Nothing runs until subscription, but refreshPricing() is built now, so its servicer check
     * happens at call time. merge starts all nine together and ends with the first error,
     * disposing the rest.
     */
    fun refreshEverything(sessionManager: SessionManager? = null): Completable {
        return refreshSessionIfNeeded(sessionManager)
            .andThen(Completable.merge(
                listOf(
                    rxCompletable { customResources.fetchStrings() },
                    rxCompletable { messageUtils.refreshMessages() },
                    rxCompletable { loadProfile() },
                    countyDatabase.updateCounties(),
                    rxCompletable { linkUtils.refreshLinks(forceRefresh = true) },
                    rxCompletable { loadAssignments() },
                    rxCompletable { featureUtils.refreshSettings() },
                    refreshPricing(),
                    rxCompletable { loadLoanContext() }
                )
            ))
    }

    /**
     * Bundle keys for the two skip flags. Only the setters and the two checks above read or write
     * them.
     */
    companion object {
        private const val EXCLUDE_PROFILE_REFRESH = "exclude_profile_refresh"
        private const val EXCLUDE_SESSION_REFRESH = "exclude_session_refresh"
    }
}
