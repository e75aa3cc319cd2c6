/*
 * Decorates outgoing OkHttp requests and watches their responses for a rejected session token.
 * Requests to first-party hosts get a group_id query parameter if their query lacks one, plus app
 * and device headers and any stored session and two-factor tokens. Other hosts pass through
 * unchanged. Every response code is recorded as a crash key, and a 401 whose body says "Bad Token"
 * notifies the session listeners of a logout.
 */
package app.network.interceptor

import app.config.keys.StringPreference
import android.app.Application
import android.os.Build
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.session2.SessionListenerRegistry
import app.util.deviceName
import app.util.setCrashKey
import com.ralmetia.GlobalApplication
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val app: Application,
    private val sessionStorage: SessionPrefs,
    private val sessionChanges: SessionListenerRegistry,
    private val prefs: AppPrefs
) :
    Interceptor {

    /**
     * The cast runs at construction, so an Application that is not a GlobalApplication throws
     * ClassCastException here.
     */
    private val globalApplication = app as GlobalApplication

    // Only first-party hosts receive the app and auth headers
    private fun isHostAllowed(host: String): Boolean {
        return host == "localhost" || isSameOrSubdomain(host, "lendingapp.example") || isSameOrSubdomain(host, "lendingapp-test.example")
    }

    private fun isSameOrSubdomain(host: String, domain: String): Boolean {
        // The dot prefix means "api.lendingapp.example" matches but "mylendingapp.example" does
        // not.
        return host == domain || host.endsWith(".$domain")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()

        // Kept as a var because it may be rebuilt with group_id and is read again in the 401
        // check.
        var url = chain.request().url

        if (isHostAllowed(url.host)) {

            // This is a substring test on the raw query, so a query such as "sub_group_id=4" also
            // counts as present and nothing is added.
            if (!(url.query?.contains("group_id") ?: false)) {
                url = url
                    .newBuilder()
                    .addQueryParameter("group_id", globalApplication.appSettings.groupId)
                    .build()
                newRequest
                    .url(url)
            }

            // Records the possibly rewritten URL, and only for allowed hosts.
            setCrashKey(url.toString(), "Request URL")
            // addHeader appends and does not replace, so a header already on the request is sent
            // alongside this one.
            newRequest.addHeader(
                "User-Agent",
                "Android/v${globalApplication.appSettings.appVersion}/${globalApplication.appSettings.buildNumber}"
            )

            newRequest.addHeader(
                "sn-app-version",
                globalApplication.appSettings.appVersion
            )
            newRequest.addHeader(
                "sn-device-type",
                deviceName()
            )
            newRequest.addHeader(
                "sn-device-os",
                "android"
            )
            newRequest.addHeader(
                "sn-device-os-version",
                Build.VERSION.RELEASE
            )
            newRequest.addHeader(
                "sn-group-id",
                globalApplication.appSettings.groupId
            )
            newRequest.addHeader(
                "sn-unique-app-id",
                "UNIQUE_APP_ID_PLACEHOLDER"
            )
            val token = this.sessionStorage.getSessionString("token")

            // Null or blank tokens leave the request without Authorization.
            if (!token.isNullOrBlank()) {
                newRequest.addHeader("Authorization", "Token token=$token")
            }

            val twoFactorAuthToken =
                this.prefs.getString(StringPreference.TWO_FACTOR_AUTH_TOKEN)

            if (!twoFactorAuthToken.isNullOrBlank()) {
                newRequest.addHeader("sn-two-factor-auth-token", twoFactorAuthToken)
            }
        }

        // Runs for every host, decorated or not.
        val response = chain.proceed(newRequest.build())

        setCrashKey(response.code.toString(), "Response Code")

        // Paths containing "logout" never trigger the logout callback, whatever their status.
        if (response.code == 401 && !url.encodedPath.contains("logout")) {
            // Read a copy of the buffered body so the response stays consumable
            val source = response.body?.source()
            // Asks the source for the entire body so the buffer holds all of it before it is
            // copied.
            source?.request(Long.MAX_VALUE)
            val buffer = source?.buffer()
            val responseBody =
                buffer?.clone()?.readString(Charset.forName("UTF-8")) ?: ""
            // Other 401 bodies are returned without touching session state.
            if (responseBody.contains("Bad Token")) {
                sessionChanges.onLoggedOut()
            }
        }

        // The caller gets the original response with its body still readable.
        return response
    }
}
