/*
 * Stores and checks a numeric passcode. savePasscode validates and trims the input, hashes it with
 * SHA-256, encrypts the hash with com.facebook.crypto under entity "snpc" and hands it to
 * passcodeStore. verifyPasscode decrypts the stored bytes and compares them with a fresh hash of
 * the input. initCrypto rebuilds the shared crypto field before every encrypt or decrypt, with
 * keys from a SharedPreferences-backed keychain. isAuthenticationRequired decides whether to lock,
 * using the session token, the last authentication time and the lock timeout.
 */
package app.session2

import android.app.Application
import app.R.integer as AppResources
import com.facebook.crypto.Crypto
import app.nexus.settings.SessionPrefs
import app.stats.StatsLogger
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.cipher.NativeGCMCipherException
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.auth.utils.PasscodeTamperedException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PasscodeManager(
    private val application: Application,
    private val passcodeStore: PasscodeStore,
    private val sessionStorage: SessionPrefs,
    private val logUtils: StatsLogger,
) {

    /**
     * Set only by initCrypto, so a method must call initCrypto before it reads this field.
     */
    private lateinit var crypto: Crypto

    /**
     * Decrypts the stored bytes back to the passcode hash. Null, empty or GCM-failing input raises
     * PasscodeTamperedException. Keychain, init and IO errors are logged and give null, which
     * verifyPasscode then treats as a mismatch.
     */
    private fun encryptStoredPasscode(storedPasscode: ByteArray?): ByteArray? {
        try {
            if (storedPasscode == null || storedPasscode.isEmpty()) {
                throw PasscodeTamperedException();
            }

            initCrypto()

            val encryptedStoredPasscode =
                crypto.decrypt(storedPasscode, Entity("snpc"))

            return encryptedStoredPasscode
        } catch (error: NativeGCMCipherException) {
            throw PasscodeTamperedException(error)
        } catch (error: KeyChainException) {
            error.printStackTrace()
            logUtils.logError(error)
        } catch (error: CryptoInitializationException) {
            error.printStackTrace()
            logUtils.logError(error)
        } catch (error: IOException) {
            error.printStackTrace()
            logUtils.logError(error)
        }

        return null
    }

    /**
     * Gives a 32-byte digest, or an empty array if SHA-256 is unavailable. US-ASCII encodes one
     * byte per char, so passcode.length covers all the bytes.
     */
    private fun hashPasscode(passcode: String): ByteArray {
        try {
            val crypto = MessageDigest.getInstance("SHA-256")
            val bytes = passcode.toByteArray(charset("US-ASCII"))
            crypto.update(bytes, 0, passcode.length)
            return crypto.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ByteArray(0)
    }

    /**
     * Every failure, including a missing hash, is logged and rethrown wrapped in RuntimeException,
     * so savePasscode never stores a partial value. An unavailable library is only logged here,
     * before encrypt is tried.
     */
    private fun encryptPasscode(passcode: String): ByteArray? {
        try {
            initCrypto()

            if (!this.crypto.isAvailable) {
                logUtils.logError(Throwable("Error Loading Crypto Libraries"))
            }

            val hashedPasscode = hashPasscode(passcode)

            // The SHA-256 hash goes through encrypt before storing; verifyPasscode relies on
            // decrypt with the same "snpc" entity turning it back into this hash.
            val encryptedPasscode = crypto.encrypt(hashedPasscode, Entity("snpc"))

            return encryptedPasscode
        } catch (error: Throwable) {
            error.printStackTrace()
            logUtils.logError(error)
            throw  RuntimeException(error)
        }
    }

    fun hasPasscode(): Boolean {
        return this.passcodeStore.hasPasscode();
    }

    private fun getLockTimeout(): Int {
        return application.resources.getInteger(AppResources.passcodeLockTimeout)
    }

    fun isAuthenticationRequired(force: Boolean = false): Boolean {
        if (!this.sessionStorage.hasToken()) {
            return false // don't authenticate if not logged in
        }

        if (this.passcodeStore.hasPasscode()) {
            // Locks once the last authentication is older than the timeout, compared in
            // milliseconds. Example: timeout 300000, now 1000000, last 600000; 600000 < 700000, so
            // authentication is required.
            return this.passcodeStore.getLastAuthentication() < System.currentTimeMillis() - this.getLockTimeout();
        } else {
            // With no passcode set, authentication is needed only when the session holds that key
            // or the caller forces it.
            return this.sessionStorage.hasKeys("company_requires_authentication") || force
        }
    }


    private fun isValidPasscode(passcode: String?): Boolean {
        if (passcode == null) {
            return false
        }

        // true for whitespace and control characters, which are trimmed
        fun isTrimmable(c: Char): Boolean {
            return c.code <= ' '.code
        }

        // Walks inward from the left until a kept char is found, then from the right. Example: "
        // 1234\n" ends with start 2 and end 5, giving "1234". An all-whitespace input ends with
        // start past end and returns "".
        fun trim(subject: String): String {
            var start = 0
            var end = subject.length - 1
            var side = 0

            while (start <= end) {
                val index = if (side == 0) start else end
                val match = isTrimmable(subject[index])

                if (side == 0) {
                    if (!match)
                        side = 1
                    else
                        start++
                } else {
                    if (!match)
                        break
                    else
                        end--
                }
            }

            return subject.substring(start, end + 1)
        }

        val trimmedPasscode = trim(passcode)

        if (trimmedPasscode.isEmpty()) {
            return false
        }

        // The length must equal the store's configured length, and only ASCII digits pass the
        // check below.
        if (trimmedPasscode.length != this.passcodeStore.getPasscodeLength()) {
            return false
        }

        if (!trimmedPasscode.matches("[0-9]+".toRegex())) {
            return false
        }

        return true
    }

    fun savePasscode(passcode: String) {
        if (!isValidPasscode(passcode)) {
            return
        }

        // Invalid input is silently ignored. The same trim rule as isValidPasscode is applied
        // here, so the stored hash matches what verifyPasscode will compute.
        val encryptedPasscode: ByteArray? = encryptPasscode(passcode.trim { it.code <= ' '.code })

        this.passcodeStore.setPasscode(encryptedPasscode)
    }

    fun verifyPasscode(passcode: String): Boolean {
        if (!isValidPasscode(passcode)) {
            return false
        }

        try {

            val encryptedStoredPasscode: ByteArray? = encryptStoredPasscode(this.passcodeStore.getPasscode())

            val hashedPasscode = hashPasscode(passcode.trim { it.code <= ' '.code })

            // A null from decryption makes contentEquals false.
            val isVerified = hashedPasscode.contentEquals(encryptedStoredPasscode)

            return isVerified
        } catch (error: PasscodeTamperedException) {
            error.printStackTrace()
            logUtils.logError(error)
            throw error
        }
    }

    /**
     * A new Crypto is built on each call. The keychain reads from the application's preferences,
     * so encrypt and decrypt use the same key.
     */
    private fun initCrypto() {
        this.crypto = Crypto(
            SharedPrefsBackedKeyChain(application),
            SystemNativeCryptoLibrary()
        )
    }

}
