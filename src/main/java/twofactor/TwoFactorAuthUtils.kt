package twofactor

import app.api.ServiceProvider
import app.auth2.AuthMethods
import app.auth2.AuthToken
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * The two-factor check's calls (LoanApi's two_factor_auth calls): the methods the user can get a code
 * by, sending the code, exchanging the code for a token, and whether a phone is verified.
 */
class TwoFactorAuthUtils(private val serviceProvider: ServiceProvider) {
    fun fetchAuthMethods(): Maybe<AuthMethods> = serviceProvider.gatewayService.requestTwoFactorAuthentication()

    fun sendCode(method: String): Completable = serviceProvider.gatewayService.sendVerificationCode(method)

    fun fetchToken(code: String): Maybe<AuthToken> = serviceProvider.gatewayService.authenticateTwoFactor(code)

    fun fetchPhoneVerified(phone: String): Maybe<Map<String, Any>> = serviceProvider.gatewayService.verifyPhone(phone)
}
