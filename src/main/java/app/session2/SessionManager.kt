package app.session2

import app.api.ServiceProvider
import app.auth.AuthenticationAttempt
import app.auth.ThemeInfo
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.session.Session
import app.util.ConnectionErrors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.await

/**
 * The signed-in session and the sign-in attempt in progress. An attempt is a state of the
 * server's auth flow (/auth/v1/sync); one that carries authenticated data signs the user in, and
 * the stored session then stands until it expires or is cleared.
 */
class SessionManager(
    private val serviceProvider: ServiceProvider,
    private val sessionStorage: SessionPrefs,
    private val prefs: AppPrefs,
    private val sessionListeners: SessionListenerRegistry,
) {
    /** The attempt in progress as last published; null when there is none. */
    val currentSession = MutableStateFlow<AuthenticationAttempt?>(null)

    /** The current attempt published again, which the state flow alone would not pass on. */
    private val repeatedAttempts = MutableSharedFlow<AuthenticationAttempt>(extraBufferCapacity = 1)

    /** A deep link that arrived before sign-in, to be opened once signed in. */
    var pendingDeepLink: String? = null
        private set

    val hasToken: Boolean get() = sessionStorage.hasToken()

    fun hasStoredSession(): Boolean = sessionStorage.hasToken()

    fun authenticationAttempts(): Observable<AuthenticationAttempt> = getAuthSubject().asObservable()

    fun observeAuthAttempt(): Observable<AuthenticationAttempt> = authenticationAttempts()

    fun getAuthSubject(): Flow<AuthenticationAttempt> = merge(currentSession.filterNotNull(), repeatedAttempts)

    /** Publishes an attempt; one whose authenticated data is a valid session signs the user in. */
    fun emitSession(attempt: AuthenticationAttempt?) {
        attempt?.session?.takeIf { it.isValid() }?.let { signIn(it) }
        currentSession.value = attempt
    }

    fun emitCurrentSession() {
        val attempt = currentSession.value
        emitSession(attempt)
        attempt?.let { repeatedAttempts.tryEmit(it) }
    }

    /** Sends the attempt's values to the auth flow and publishes the state the server answers. */
    fun submitAuthenticationAttempt(attempt: AuthenticationAttempt): Disposable =
        serviceProvider.gatewayService.syncAuth(attempt.values)
            .subscribe(::emitSession) { error -> emitSession(attempt.copy(success = false, error = error.message.orEmpty())) }

    fun submitAuthAttempt(attempt: AuthenticationAttempt): Disposable = submitAuthenticationAttempt(attempt)

    /** Signs in with a single access code through the same auth flow. */
    suspend fun loginWithToken(sac: String) {
        emitSession(serviceProvider.gatewayService.syncAuth(mapOf("sac" to sac)).firstOrError().await())
    }

    /** Signs in with the token that the SSO page handed back. */
    fun loginWithSso(token: String): Completable =
        serviceProvider.gatewayService.loginSSO(token, prefs.getOrCreateDeviceId())
            .doOnSuccess { signIn(it) }
            .ignoreElement()

    /** Fetches the signed-in user again and stores the session; fails when none is stored. */
    fun checkSession(force: Boolean): Single<Session> {
        if (!force && !sessionStorage.hasToken()) return Single.error(IllegalStateException("no stored session"))
        return serviceProvider.gatewayService.getUser().toSingle().doOnSuccess { sessionStorage.saveSession(it) }
    }

    /** Fetches the signed-in user again and stores the session (the passcode screen's RefreshSuspend). */
    suspend fun refresh() {
        checkSession(true).await()
    }

    /** Whether a signed-in session stands; without a connection the stored session counts. */
    fun checkAuthenticated(force: Boolean): Single<Boolean> {
        if (!sessionStorage.hasToken()) return Single.just(false)
        return checkSession(force).map { it.isValid() }
            .onErrorReturn { error -> ConnectionErrors.isConnectionError(error) && sessionStorage.hasToken() }
    }

    /** The app's settings for the signed-out flow (custom_settings of the activation code). */
    suspend fun fetchSessionSettings(): SessionSettings =
        SessionSettings(
            serviceProvider.gatewayService.getThemeInfo(
                targetKey = "show_homehub_mobile_onboarding_flow",
                activationCode = prefs.getString(StringPreference.ACTIVATION_CODE),
            ).toSingle().await()
        )

    class SessionSettings(private val theme: ThemeInfo?) {
        fun useTabView(): Boolean? = theme?.showHomehubMobileOnboardingFlow?.toBooleanStrictOrNull()
    }

    fun setActivationCode(code: String?) = prefs.putString(StringPreference.ACTIVATION_CODE, code)

    fun saveExpertCode(code: String?) = setActivationCode(code)

    /** The chosen expert is kept; observers see the attempt again with it. */
    fun completeExpertSelection() = emitCurrentSession()

    fun setPendingDeepLink(link: String?) {
        pendingDeepLink = link
    }

    fun clearAuthGuid() {
        currentSession.value?.values?.remove("auth_guid")
        prefs.putString(StringPreference.AUTH_GUID, null)
    }

    fun clearAuthAttempt() {
        currentSession.value = null
    }

    fun resetAuthFlow() {
        clearAuthGuid()
        clearAuthAttempt()
    }

    /**
     * The auth flow starts again: the server answers an attempt with no values with its first state,
     * unless an answer came first meanwhile (an email link's, which the launcher sends at the same time).
     */
    fun resetAuthenticationState() {
        resetAuthFlow()
        val fresh = AuthenticationAttempt()
        serviceProvider.gatewayService.syncAuth(fresh.values).filter { currentSession.value == null }
            .subscribe(::emitSession) { error -> emitSession(fresh.copy(success = false, error = error.message.orEmpty())) }
    }

    /** Ends the session: the logged-out handlers clear what it left behind. */
    fun expireSession() = sessionListeners.onLoggedOut()

    fun clearSession() {
        sessionStorage.invalidate()
        purgeAuthStream()
    }

    fun purgeAuthStream() {
        pendingDeepLink = null
        clearAuthAttempt()
    }

    private fun signIn(session: Session) {
        val wasSignedIn = sessionStorage.hasToken()
        sessionStorage.saveSession(session)
        if (!wasSignedIn) sessionListeners.onLoggedIn()
    }
}
