/*
 * Sends error-level Timber logs that carry a throwable to crash reporting, unless ConnectionErrors
 * classifies the throwable as a connection error. Before recording, it tags the report with the
 * device id, the activation code if one is set and the device's IP address. The constructor
 * injects the preferences from the application component, so they are ready before log reads them.
 * Log calls of any other kind do nothing here.
 */
package app.stats

import android.app.Application
import app.config.keys.StringPreference
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.util.ConnectionErrors
import app.util.isNetworkAvailable
import app.util.logMessage
import app.util.recordException
import app.util.setCrashKey
import com.ralmetia.GlobalApplication
import timber.log.Timber
import java.net.NetworkInterface
import java.net.SocketException
import javax.inject.Inject

/**
 * Log tree that reports error-level logs carrying a throwable to crash reporting.
 */
class NetworkDebugTree(private val application: Application) : Timber.DebugTree() {

    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var sessionStorage: SessionPrefs

    companion object {
        fun plant(application: Application) {
            Timber.plant(NetworkDebugTree(application))
        }
    }

    init {
        // This has to run at construction because log reads prefs, and reading a lateinit field
        // before injection throws.
        GlobalApplication.component.inject(this)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val localPriority = 6 // Log.ERROR
        if (priority == localPriority && t != null && !ConnectionErrors.isConnectionError(t)) {
            // The crash keys are set before recordException so that the report for t carries them.
            // A failure while gathering them is recorded on its own, and t is still recorded
            // afterwards.
            try {
                logMessage(prefs.getOrCreateDeviceId())
                val activationCode = prefs.getString(StringPreference.ACTIVATION_CODE)
                if (activationCode != null) {
                    setCrashKey(activationCode, "Installed Profile")
                }
                setCrashKey(localIpAddress, "ip_address")
            } catch (ex: Exception) {
                ex.printStackTrace()
                recordException(ex)
            }

            recordException(t)
        }
    }

    /**
     * Scans interfaces in the order the system lists them and returns the first non-loopback
     * address, which may be IPv4 or IPv6. Returns an empty string when none is found or listing
     * throws, and "not connected" when no network is available.
     */
    private val localIpAddress: String
        get() {
            if (application.isNetworkAvailable()) {
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    while (interfaces != null && interfaces.hasMoreElements()) {
                        val networkInterface = interfaces.nextElement()
                        val addresses = networkInterface.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            if (!address.isLoopbackAddress) {
                                return address.hostAddress ?: ""
                            }
                        }
                    }
                } catch (ignored: SocketException) {
                }

                return ""
            } else {
                return "not connected"
            }
        }
}
