/*
 * Uploads stored stats in batches. startPeriodicLogging subscribes to a ticker that fires once at
 * once and then every 30 seconds, and each tick runs checkForNewStats. That chain loads the stored
 * stats, wraps them with device details and sends them through gatewayService.collectStats. It
 * deletes the sent rows by rowId only after the send completes, so a failed send leaves them for
 * the next tick. Errors go to StatsLogger.logError.
 */
package app.stats

import android.os.Build
import app.api.ServiceProvider
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.util.deviceName
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class StatsSubmitter(
    private val statsDB: StatsRepository,
    private val logUtils: StatsLogger,
    private val prefs: AppPrefs,
    private val snServiceProvider: ServiceProvider
) {

    // Drives the periodic stat submission
    private val ticker = Observable.interval(30, TimeUnit.SECONDS).startWith(0L).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())

    private var periodicDisposable: Disposable? = null

    // Set while a load/send/delete chain is running, so a new check does not resend the same rows
    private val checkInProgress = AtomicBoolean(false)

    fun checkForNewStats() {
        // A tick that arrives while a chain is running is skipped, not queued. doFinally clears
        // the flag on success or error, so the next tick can retry.
        if (!checkInProgress.compareAndSet(false, true)) return
        Timber.d("CHECKING FOR NEW STATS")
        statsDB.loadStats()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { toPayload(it) }
                .flatMap { submitStats(it) }
                .flatMap { markSubmitted(it) }
                .doFinally { checkInProgress.set(false) }
                .subscribe({ logCheckComplete(it) }, { logError(it) })
    }

    private fun logCheckComplete(payload: StatsPayload) {

        Timber.d("STAT CHECK COMPLETE (${payload.stats.count()})")
        for (p in payload.stats) {
            Timber.d(p.toString())
        }
    }

    private fun toPayload(list: List<StatEntry>): StatsPayload {
        val userId: String = prefs.getOrCreateDeviceId()
        val userName: String = deviceName()
        // No separator is added, so release 13 gives "Android13".
        val deviceOs: String = "Android" + Build.VERSION.RELEASE
        val activationCode: String = prefs.getString(StringPreference.ACTIVATION_CODE) ?: ""
        val deviceType: String = Build.PRODUCT
        return StatsPayload(userName, deviceOs, activationCode, userId, deviceType, list)
    }

    @Synchronized fun startPeriodicLogging() {
        // Synchronized so that concurrent callers cannot start two subscriptions. A call while a
        // subscription is active does nothing.
        if (periodicDisposable == null || periodicDisposable?.isDisposed == true) {
            Timber.d("STARTING PERIODIC LOGGING")
            periodicDisposable = ticker.subscribe(
                    { checkForNewStats() },
                    { it.printStackTrace(); logUtils.logError(it) }
            )
        }
    }

    private fun submitStats(payload: StatsPayload): Single<StatsPayload> {
        return when {
            // An empty batch skips the network call and passes through unchanged.
            payload.stats.isEmpty() -> Single.just(payload)
            else -> {
                Timber.d("SENDING PAYLOAD (${payload.stats.count()})")
                // collectStats completes without a value, and toSingle hands the same payload on,
                // so markSubmitted deletes exactly the rows that were sent.
                snServiceProvider
                    .gatewayService
                    .collectStats(payload)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                        .toSingle { payload }
            }
        }
    }

    private fun markSubmitted(payload: StatsPayload): Single<StatsPayload> {
        return when {
            payload.stats.isEmpty() -> Single.just(payload)
            else -> {
                Timber.d("REMOVING PAYLOAD (${payload.stats.count()})")
                statsDB.deleteStats(payload.stats.map { it.rowId }).toSingle { payload }
            }
        }
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
        error.printStackTrace()
        logUtils.logError(error)
    }
}
