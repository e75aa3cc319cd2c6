package app.runtime.service

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

// Tracks network availability via ConnectivityManager callbacks.
internal class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: Service.ResultCallback,
) : Service {

    /**
     * This one instance is used for both register and unregister; ConnectivityManager matches the
     * two calls by instance, so it must not be recreated.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateAvailability(network = network, isAvailable = true)
        }

        override fun onLost(network: Network) {
            updateAvailability(network = network, isAvailable = false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Callbacks start once the object is built, and shutdown must be called to release this
        // registration.
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun getEnabled(): Boolean {
        // Checks current availability by scanning all networks for Internet capability.
        return connectivityManager.allNetworks.any { candidate ->
            isInternetCapable(network = candidate)
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    // Reports an updated availability result by applying the change to one network and scanning others.
    private fun updateAvailability(network: Network, isAvailable: Boolean) {
        // The changed network takes the callback's value instead of a fresh lookup, while every
        // other network is rechecked. Example: one network lost while another still has Internet
        // reports true.
        val anyAvailable = connectivityManager.allNetworks.any { candidate ->
            if (candidate == network) {
                isAvailable
            } else {
                isInternetCapable(network = candidate)
            }
        }
        listener.onResult(anyAvailable)
    }

    // Returns whether a specific network advertises Internet capability.
    private fun isInternetCapable(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as for a network the system no longer knows, count as not capable.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
