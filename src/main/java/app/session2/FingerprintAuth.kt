/*
 * Wraps FingerprintManager so a fingerprint prompt can be shown with an AES cipher whose keystore
 * key requires user authentication. authenticate checks availability, builds a CryptoObject from a
 * cipher initialised with that key, creating the key under a fixed alias on first use, and starts
 * the prompt. Results and failures both go to the callback given to the constructor.
 * cancelAuthentication ends the prompt started by the most recent authenticate call.
 */
package app.session2

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.stats.StatsLogger
import app.util.recordException
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * Helper class for working with the Fingerprint hardware.
 */
class FingerprintAuth(
    private val logUtils: StatsLogger?,
    private val fingerprintManager: FingerprintManager?,
    private val authCallback: FingerprintManager.AuthenticationCallback
        ) {

    companion object

    /**
     * Set by each authenticate call and cleared by cancelAuthentication, so only the latest prompt
     * can be cancelled.
     */
    private var cancellationSignal: CancellationSignal? = null

    private fun createCipher(): Cipher =
        Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
            try {
                // Initialisation errors are logged and rethrown so that authenticate's catch turns
                // them into an error callback.
                init(Cipher.ENCRYPT_MODE, getOrCreateKey())
            } catch (ex: Exception) {
                ex.printStackTrace()
                logUtils?.logError(ex)
                throw ex
            }
        }

    private fun createCryptoObject() = FingerprintManager.CryptoObject(createCipher())

    private fun getOrCreateKey(): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            // The Android keystore must be loaded before its aliases can be queried; null means no
            // load parameters.
            load(null)
        }

        // The key is generated only once; later calls read it back under the same alias with no
        // password.
        if (!keyStore.containsAlias("SIMPLE_NEXUS_AUTH")) {
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                .apply {
                    init(
                        KeyGenParameterSpec
                            .Builder("SIMPLE_NEXUS_AUTH", KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build()
                    )
                }.generateKey()
        }
        return keyStore.getKey("SIMPLE_NEXUS_AUTH", null)
    }

    /**
     * Checks if fingerprint authentication is available. Prompt the user for authentication using
     * [authenticate].
     */
    fun isFingerprintAvailable() =
        if (fingerprintManager == null) {
            // No manager means no fingerprint support.
            false
        } else {
            try {
                // Needs both detected hardware and at least one enrolled fingerprint.
                fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
            } catch (ex: NullPointerException) {
                // a NullPointerException from the manager counts as unavailable
                false
            }
        }

    /**
     * Opens a prompt to the user for them to authenticate. The result is delivered to the
     * authentication callback passed to the constructor.
     */
    fun authenticate() {
        // When unavailable, the method returns without calling the callback, so the caller gets no
        // result at all.
        if (!isFingerprintAvailable()) return

        cancellationSignal = CancellationSignal()
        try {
            fingerprintManager?.authenticate(createCryptoObject(), cancellationSignal, 0, authCallback, null)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            recordException(ex)
            // Any failure building the cipher or starting the prompt is reported as
            // FINGERPRINT_ERROR_HW_UNAVAILABLE, with the exception message or its string form.
            authCallback.onAuthenticationError(
                FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE,
                ex.message ?: ex.toString()
            )
        }
    }

    /**
     * Closes the prompt for authentication.
     */
    fun cancelAuthentication() {
        cancellationSignal?.let {
            it.cancel()
            // Clearing the signal makes repeated calls do nothing until the next authenticate.
            cancellationSignal = null
        }
    }
}
