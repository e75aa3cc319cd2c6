/*
 * Resolves a push token and registers it with the gateway. A valid token passed in is used as is;
 * otherwise one is fetched from Firebase Messaging, where a failure or a blank result becomes an
 * empty token. sendToken calls the gateway only for a valid token while the session holds a token.
 * The token the gateway returns is saved in session prefs under push_token.
 */
package app.messages2

import timber.log.Timber
import app.api.ServiceProvider
import app.loan3.RxSchedulers
import app.nexus.settings.SessionPrefs
import app.push.PushToken
import app.stats.StatsLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter

class PushTokenRepository(
        private val sessionStorage: SessionPrefs,
        private val serviceProvider: ServiceProvider,
        private val logUtils: StatsLogger)
{
    companion object {
        private val emptyToken = PushToken()
    }

    fun resolveToken(token: PushToken? = null): Single<PushToken>
    {
        val tokenObservable = if (token != null && token.isValid()) Single.just(token) else fetchToken()
        return tokenObservable.flatMap(::sendToken)
    }

    fun resolveTokenFromString(tokenString: String?): Single<PushToken>
    {
        return resolveToken(PushToken(tokenString ?: String()))
    }

    private fun sendToken(token: PushToken) : Single<PushToken>
    {
        // An invalid token, or no session token, passes through unchanged without a network call,
        // so callers still get a value.
        return if(!token.isValid() || !sessionStorage.hasToken())
        {
            Single.just(token)
        }
        else
        {
            serviceProvider.gatewayService.registerToken(token.value).doOnSuccess(this::storeToken)
        }
    }

    private fun storeToken(token: PushToken)
    {
        if(token.isValid())
        {
            sessionStorage.putSessionString("push_token", token.value)
        }
    }

    private fun fetchToken(): Single<PushToken>
    {
        // The try covers only building the Single; errors from Firebase itself arrive through
        // onFirebaseTokenTask instead.
        return try
        {
            RxSchedulers.createSingle(this::requestFirebaseToken)
        }
        catch (e : Exception)
        {
            e.printStackTrace()
            Timber.e(e)
            Single.just(emptyToken)
        }
    }

    private fun requestFirebaseToken(single: SingleEmitter<PushToken>)
    {
        FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener{ task -> onFirebaseTokenTask(single, task) }
    }

    private fun onFirebaseTokenTask(single: SingleEmitter<PushToken>, task: Task<String>)
    {
        if (!task.isSuccessful)
        {
            single.onSuccess(emptyToken)
        }
        else
        {
            // A null result is treated like a blank one and gives the empty token.
            val token = task.result ?: String()
            if(token.isBlank())
            {
                single.onSuccess(emptyToken)
            }
            else
            {
                single.onSuccess(PushToken(token))
            }
        }
    }
}
