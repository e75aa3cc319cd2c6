/*
 * Runs background refreshes per LoanGroup, each through its own LoanAppsUpdater kept in a map
 * built at construction. For the LOAN_APPS group, a sync checks the loan-app permission and
 * fetches loan apps from the gateway service. It then records the update time, stores collection
 * meta, empties the in-memory cache and replaces the stored LOAN_APP loans. A loading flag on each
 * updater drops calls made while a sync is running.
 */
package app.loans2

import android.app.Application
import app.api.ServiceProvider
import app.api2.Meta
import app.cache.LargeSize
import app.config.keys.LongPreference
import app.contacts.ContactRepository
import app.loans3.LoanGroup
import app.loans3.LoanType
import app.nexus.settings.AppPrefs
import app.nexus.settings.UserPermissions
import io.reactivex.Completable

internal class LoanSyncCoordinator(
    val pagedLoansHistory: LoansMetaStore,
    val snServiceProvider: ServiceProvider,
    val cache: LoanCache,
    private val contactsCache: ContactRepository,
    val userPermissions: UserPermissions,
    val inMemoryLoanCache: LargeSize,
    val prefs: AppPrefs,
    private val app: Application
) {

    private val syncers = LoanGroup.values()
        .map { it to LoanAppsUpdater(source = it) }
        .toMap()

    private inner class LoanAppsUpdater(private val source: LoanGroup) {
        private var loading = false
        // Read once when the updater is created, so later changes to isAppUser do not reach it.
        private val canAccessLoanApps = userPermissions.isAppUser

        private fun fetchLoanApps(): Completable {
            return if (!userPermissions.hasPermission("user_has_loan_app_access"))
                Completable.complete()
            else
                snServiceProvider.gatewayService.requestLoanApps().flatMapCompletable {
                    // Without app-user access the fetched response is discarded and nothing is
                    // stored.
                    if (!canAccessLoanApps)
                        Completable.complete()
                    else {
                        prefs.putLong(
                            LongPreference.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis()
                        )

                        pagedLoansHistory.saveMeta(
                            LoanGroup.LOAN_APPS, Meta.ofCollection(it.loanApps)
                        )

                        inMemoryLoanCache.evictAll()

                        cache.save(LoanType.LOAN_APP)
                        cache.saveLoansAsync(it.loanApps)
                    }
                }
        }

        fun sync() {
            // Reset in both the success and the error callback.
            if (loading) return
            loading = true

            if (source == LoanGroup.LOAN_APPS) {
                fetchLoanApps().subscribe({ loading = false }, {
                    loading = false
                    it.printStackTrace()
                })
            }
        }
    }

    fun sync(source: LoanGroup) {
        // Every LoanGroup value has an entry in syncers; the ?. only satisfies the map's nullable
        // get.
        syncers[source]?.sync()
    }
}
