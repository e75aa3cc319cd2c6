package app.messages2

import timber.log.Timber
import app.api.ServiceProvider
import app.loan3.RxSchedulers
import app.nexus.settings.SessionPrefs
import app.push.ActionResult2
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
        private val emptyToken = ActionResult2()
    }

    fun resolveToken(token: ActionResult2? = null): Single<ActionResult2>
    {
        // A non-null token that passes isValid is sent as is; null or invalid input triggers a
        // Firebase request.
        val tokenObservable = if (token != null && token.isValid()) Single.just(token) else fetchToken()
        return tokenObservable.flatMap(::sendToken)
    }

    fun resolveTokenFromString(tokenString: String?): Single<ActionResult2>
    {
        // A null string is passed on as an empty string rather than null.
        return resolveToken(ActionResult2(tokenString ?: String()))
    }

    private fun sendToken(token: ActionResult2) : Single<ActionResult2>
    {
        // Registration needs both a valid token and a session token; otherwise the token comes
        // back unregistered and unsaved.
        return if(!token.isValid() || !sessionStorage.hasToken())
        {
            Single.just(token)
        }
        else
        {
            // The result is saved as "push_token" only after the server call succeeds, and only if
            // the returned token is valid.
            serviceProvider.gatewayService.registerToken(token.value).doOnSuccess(this::storeToken)
        }
    }

    private fun storeToken(token: ActionResult2)
    {
        if(token.isValid())
        {
            sessionStorage.putSessionString("push_token", token.value)
        }
    }

    private fun fetchToken(): Single<ActionResult2>
    {
        // The catch covers only exceptions thrown by createSingle itself; it then falls back to
        // emptyToken.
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

    private fun requestFirebaseToken(single: SingleEmitter<ActionResult2>)
    {
        FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener{ task -> onFirebaseTokenTask(single, task) }
    }

    private fun onFirebaseTokenTask(single: SingleEmitter<ActionResult2>, task: Task<String>)
    {
        // Every branch calls onSuccess, so this listener never signals an error; failures and
        // blank tokens become emptyToken.
        if (!task.isSuccessful)
        {
            single.onSuccess(emptyToken)
        }
        else
        {
            // A null result is treated as empty, and so as blank.
            val token = task.result ?: String()
            if(token.isBlank())
            {
                single.onSuccess(emptyToken)
            }
            else
            {
                single.onSuccess(ActionResult2(token))
            }
        }
    }
}
