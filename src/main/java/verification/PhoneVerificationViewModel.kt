/*
 * Drives two-factor sign-in. It loads the available auth methods at construction, sends a code
 * through the chosen method, and exchanges the entered code for a token. It can then check whether
 * the returned phone is verified. Results reach observers through tokenLive and phoneVerifiedLive,
 * and every Rx subscription is passed to addDisposable. verifyCode must finish before
 * checkPhoneVerified, because phone is assigned only by a token response that requires phone
 * validation.
 */
package verification

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.AuthMethods
import app.auth2.AuthToken
import app.config.keys.StringPreference
import app.loan2.ActionOption
import app.loan2.Assignment
import app.nexus.settings.AppPrefs
import app.util.StringHelpers.isValidPhoneNumber
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import twofactor.TwoFactorAuthUtils

class PhoneVerificationViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject lateinit var prefs: AppPrefs
    lateinit var phone: String
    lateinit var assignment: Assignment
    lateinit var actionOption: ActionOption
    @Inject lateinit var twoFactorAuthUtils: TwoFactorAuthUtils
    var retryCount: Int = 0
    var verificationRequired = false
        private set

    init {
        // Injection happens here, before the authMethods initializer below runs, because that
        // initializer already uses twoFactorAuthUtils.
        GlobalApplication.component.inject(this)
    }

    private val tokenFlag = MutableLiveData<Boolean>()
    val tokenLive: LiveData<Boolean>
        get() = tokenFlag
    /**
     * Fetched once at construction; selectAuthMethod reads its current value.
     */
    private val authMethods: LiveData<AuthMethods> = getAuthMethods()

    fun getAuthMethods(): LiveData<AuthMethods> {
        return loadAuthMethods()
    }

    private fun loadAuthMethods(): MutableLiveData<AuthMethods> {
        val result = MutableLiveData<AuthMethods>()
        val maybe = twoFactorAuthUtils.fetchAuthMethods()
        val disposable = maybe.subscribe({ storeAuthMethods(result, it) }, { onAuthError(it) })
        addDisposable(disposable)
        return result
    }

    private fun storeAuthMethods(result: MutableLiveData<AuthMethods>, methods: AuthMethods) {
        result.setValueSafe(methods)
    }

    private fun onAuthError(e: Throwable) {
        logError(e)
    }

    fun selectAuthMethod(index: Int) {
        // If the methods have not arrived yet or the index has no entry, an empty method string is
        // sent.
        val method = authMethods.value?.getAuthMethod(index)?.method ?: ""
        val disposable = twoFactorAuthUtils.sendCode(method)
            .subscribe({ onCodeSent() }, { handleError(it) })
        addDisposable(disposable)
    }

    private fun onCodeSent() {

    }

    fun verifyCode(code: String) {
        var token: String = ""
        // get token
        val maybe = twoFactorAuthUtils.fetchToken(code).observeOn(AndroidSchedulers.mainThread())
        // The local token is still empty here, so a response without a token gives a blank token
        // and tokenLive becomes false.
        val disposable = maybe.subscribe({ token = handleTokenResponse(it, token) }, {
            handleError(it)
            tokenFlag.value = false
        })
        addDisposable(disposable)
    }

    private fun handleTokenResponse(response: AuthToken, currentToken: String): String {
        val token = response.token ?: currentToken
        // The resolved token is stored even when it is blank.
        prefs.putString(StringPreference.TWO_FACTOR_AUTH_TOKEN, token)
        verificationRequired = response.needsPhoneValidation
        if (verificationRequired)
            phone = response.phone ?: ""
        tokenFlag.value = !token.isBlank()
        return token
    }

    private val phoneVerifiedFlag = MutableLiveData<Boolean>()
    val phoneVerifiedLive: LiveData<Boolean>
        get() = phoneVerifiedFlag

    fun checkPhoneVerified() {
        // An invalid number reports false at once, without a request.
        if (phone.isValidPhoneNumber(appContext)) {
            val maybe =
                twoFactorAuthUtils.fetchPhoneVerified(phone).observeOn(AndroidSchedulers.mainThread())
            val disposable = maybe.subscribe({ handlePhoneVerified(it) }, {
                logError(it)
                phoneVerifiedFlag.value = false
            })
            addDisposable(disposable)
        } else {
            phoneVerifiedFlag.value = false
        }
    }

    private fun handlePhoneVerified(map: Map<String, *>) {
        // Expects the response map to hold a Boolean under verified_phone.
        phoneVerifiedFlag.value = map["verified_phone"] as Boolean
    }
}
