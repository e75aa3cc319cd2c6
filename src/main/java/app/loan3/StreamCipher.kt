package app.loan3

import com.facebook.crypto.Entity
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.InputStream
import java.io.OutputStream

/**
 * Encrypts and decrypts bytes and streams under an [Entity]; data must be decrypted with the
 * entity it was encrypted with. [CryptoWrapper] is the Conceal-backed one, [PassthroughCrypto]
 * leaves the bytes as they are.
 */
interface StreamCipher {
    fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream

    fun encryptBytes(plainTextBytes: ByteArray, entity: Entity): ByteArray

    fun decryptBytes(cipherTextBytes: ByteArray, entity: Entity): ByteArray

    fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream

    /** False when the cipher can't work (e.g. its native library could not be loaded). */
    fun isAvailable(): Boolean

    object CryptoFactory {
        /** A cipher backed by Conceal's Crypto over the given key chain and native library. */
        fun createCipherAlias(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary): StreamCipher =
            CryptoWrapper(keyChain, nativeCryptoLibrary)
    }
}
