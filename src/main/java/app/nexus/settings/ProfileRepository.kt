/*
 * Loads the profile for this device from an in-memory cache, from local storage or from the
 * network, and writes any fetched profile back to both stores and to preferences. The Rx path
 * observeProfile and the coroutine path refreshProfiles both try the sources in order and stop at
 * the first profile found, unless a refresh asks for the network first. Network lookups send the
 * stored activation code, plus the contact guid only when the session holds a token.
 */
package app.nexus.settings

import app.config.keys.LongPreference
import app.config.keys.StringPreference
import app.contacts.profile.LoProfile
import app.network.ApolloClientHolder
import app.profile.LOProfile
import app.profile.observeSac
import app.profile.observeSacWithUser
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxMaybe

class ProfileRepository(
    private val prefs: AppPrefs,
    private val sessionStorage: SessionPrefs,
    private val networkClient: ApolloClientHolder,
    private val profileCache: ProfileCache
) {

    fun getCurrentProfile(): LoProfile? =
        profileCache.loadProfile(prefs.getOrCreateDeviceId())

    fun observeProfile(refresh: Boolean): Maybe<LoProfile> {
        val deviceId = prefs.getOrCreateDeviceId()
        val cached = profileCache.getCached(deviceId).toMaybe()
        // Completes empty when nothing is stored, so the concat below moves on. A hit also fills
        // the memory cache, so the next call is answered by cached.
        val local = Maybe.create<LoProfile> { emitter ->
            val profile = profileCache.loadProfile(deviceId)
            if (profile != null) {
                emitter.onSuccess(profile)
            } else {
                emitter.onComplete()
            }
        }.doOnSuccess { profile -> profileCache.putCached(deviceId, profile) }

        val remote = fetchProfileMaybe()
            .subscribeOn(Schedulers.io())
            // The placeholder for a missing profile is passed on but never saved over the stored one.
            .doAfterSuccess { profile -> if (profile !== LoProfile.EMPTY) saveProfile(profile, deviceId) }

        // concat subscribes to each source only after the previous one completes, and firstElement
        // stops at the first emission. For example, with an empty memory cache and a stored
        // profile, local emits and remote is never subscribed. With refresh set, both caches are
        // skipped.
        val source = if (refresh) remote else Maybe.concat<LoProfile>(cached, local, remote).firstElement()

        return source.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When the response maps to no profile, LoProfile.EMPTY is emitted instead of completing
     * empty. Client exceptions are not caught here and reach the subscriber as an error.
     */
    private fun fetchProfileMaybe(): Maybe<LoProfile> {
        val sacCode = prefs.getString(StringPreference.ACTIVATION_CODE) ?: ""

        return if (sessionStorage.hasToken()) {
            rxMaybe {
                (
                    networkClient.observeSacWithUser(
                        sacCode = sacCode,
                        appUserGuid = sessionStorage.getContactRef().guid
                    ).first()
                        .value as LOProfile?
                ).toProfile() ?: LoProfile.EMPTY
            }
        } else {
            rxMaybe {
                (
                    networkClient.observeSac(
                        sacCode = sacCode
                    ).first().value as LOProfile?
                ).toProfile() ?: LoProfile.EMPTY
            }
        }
    }

    private fun saveProfile(profile: LoProfile, deviceId: String) {
        // The update time is recorded only if the device id still matches the one the fetch was
        // started for.
        if (deviceId == prefs.getOrCreateDeviceId()) {
            prefs.putLong(LongPreference.LAST_PROFILE_UPDATE, System.currentTimeMillis())
        }

        profileCache.putCached(deviceId, profile)
        profileCache.saveProfile(deviceId, profile)

        prefs.putString(StringPreference.DEFAULT_LO_STATE, profile.state)
        // Stores the feature flags as a raw map under fixed keys in session storage.
        sessionStorage.putRawMap(
            mapOf(
                "profile_has_calculator" to profile.hasCalculator,
                "profile_has_education" to profile.hasEducation,
                "profile_has_myloan" to profile.hasMyLoan,
                "profile_has_scanner" to profile.hasScanner,
                "profile_has_multi_loan_and_multi_doc" to profile.hasMultiLoanAndMultiDoc
            )
        )
    }

    /**
     * Unlike fetchProfileMaybe, this returns null on any exception or empty response rather than
     * EMPTY, so refreshProfiles treats a failure as no profile and falls back to the caches.
     */
    private suspend fun fetchProfileRemote(): LoProfile? = withContext(Dispatchers.IO) {
        try {
            val sacCode = prefs.getString(StringPreference.ACTIVATION_CODE) ?: ""

            if (sessionStorage.hasToken()) {
                (
                    networkClient.observeSacWithUser(
                        sacCode = sacCode,
                        appUserGuid = sessionStorage.getContactRef().guid
                    ).first()
                        .value as LOProfile?
                ).toProfile()
            } else {
                (
                    networkClient.observeSac(
                        sacCode = sacCode
                    ).first().value as LOProfile?
                ).toProfile()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Looks up an arbitrary code without the user guid and saves nothing.
     */
    suspend fun fetchProfileByCode(sacCode: String): LoProfile? = withContext(Dispatchers.IO) {
        try {
            (
                networkClient.observeSac(
                    sacCode = sacCode
                ).first().value as LOProfile?
            ).toProfile()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun refreshProfiles(
        forceRefresh: Boolean = false,
        onError: (Exception) -> Unit = { }
    ): LoProfile? = withContext(Dispatchers.IO) {
        try {
            val deviceId = prefs.getOrCreateDeviceId()
            // All three lookups start at once, so the remote fetch, and its save, can run even
            // when a cache answers first, unless it is cancelled before finishing.
            val cachedDeferred = async { profileCache.getCached(deviceId) }
            val localDeferred = async { profileCache.loadProfile(deviceId) }
            val remoteDeferred = async {
                fetchProfileRemote()?.also { saveProfile(it, deviceId) }
            }

            val sources = if (forceRefresh) {
                listOf(remoteDeferred, cachedDeferred, localDeferred)
            } else {
                listOf(cachedDeferred, localDeferred, remoteDeferred)
            }

            var result: LoProfile? = null
            // Results are awaited in list order. For example, when not forced, an empty memory
            // cache and a stored profile return the stored one and cancel the pending fetch. When
            // forced, a failed fetch falls through to the memory cache and then to storage.
            for (source in sources) {
                result = source.await()
                if (result != null) {
                    // Only the non-forced path drops the sources still pending
                    if (!forceRefresh) {
                        sources.forEach { deferred -> deferred.cancel() }
                    }
                    break
                }
            }
            result
        } catch (e: Exception) {
            // Any exception thrown in this block goes to the caller's onError, and the function
            // returns null.
            onError(e)
            null
        }
    }
}
