/*
 * Implements StreamCipher by passing every call to one Crypto object built from the given key
 * chain and native library. Byte arrays are encrypted and decrypted whole, while the stream
 * methods wrap a caller's stream so that data is transformed as it is read or written. The same
 * Entity has to be passed for decryption as was used for encryption.
 */
package app.loan3

import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal class CryptoWrapper(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary) : StreamCipher {

    /**
     * Built once per wrapper, so all five methods share the same key chain and native library.
     */
    private val crypto = Crypto(keyChain, nativeCryptoLibrary)

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream {
        // The returned stream decrypts as the caller reads from it, so this call does no
        // decryption itself.
        return crypto.getCipherInputStream(cipherStream, entity)
    }

    override fun encryptBytes(plainTextBytes: ByteArray, entity: Entity): ByteArray {
        return crypto.encrypt(plainTextBytes, entity)
    }

    override fun decryptBytes(cipherTextBytes: ByteArray, entity: Entity): ByteArray {
        return crypto.decrypt(cipherTextBytes, entity)
    }

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream {
        // Despite its name, cipherStream is the destination. Bytes written to the returned stream
        // reach it encrypted.
        return crypto.getCipherOutputStream(cipherStream, entity)
    }

    override fun isAvailable(): Boolean {
        return crypto.isAvailable()
    }

}
