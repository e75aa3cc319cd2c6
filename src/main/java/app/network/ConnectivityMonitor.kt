/*
 * Turns system network callbacks into a flow of whether an Internet-capable network is active. The
 * first value and each callback recompute the status from the active network, and repeats are
 * dropped, so collectors see only changes.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches whether any network with Internet access is connected (the screens' offline texts read
 * it; app.forms3.rememberConnectivityState).
 */
class ConnectivityMonitor(context: Context) {

    enum class ConnectivityStatus { Available, Unavailable }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The current status first, then each change, while collected. */
    fun observeStatus(): Flow<ConnectivityStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(currentStatus())
            }

            // Losing one network can leave another active, hence the re-check instead of sending
            // Unavailable.
            override fun onLost(network: Network) {
                trySend(currentStatus())
            }
        }
        // Sent before registering, so a collector gets a value even if no callback fires.
        trySend(currentStatus())
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // Runs when collection is cancelled, so the callback stays registered only while the flow
        // is collected.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun currentStatus(): ConnectivityStatus {
        // No active network, or no capabilities for it, counts as Unavailable.
        val capabilities = connectivityManager.activeNetwork?.let(connectivityManager::getNetworkCapabilities)
        return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            ConnectivityStatus.Available
        } else {
            ConnectivityStatus.Unavailable
        }
    }
}
