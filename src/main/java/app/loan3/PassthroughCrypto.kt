/*
 * Meets the StreamCipher contract without any encryption: it returns each stream or byte array
 * unchanged, ignores the Entity, and always reports itself available.
 */
package app.loan3

import com.facebook.crypto.Entity

import java.io.InputStream
import java.io.OutputStream

internal class PassthroughCrypto : StreamCipher {

    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream {
        return cipherStream
    }

    override fun encryptBytes(plainTextBytes: ByteArray, entity: Entity): ByteArray {
        return plainTextBytes
    }

    override fun decryptBytes(cipherTextBytes: ByteArray, entity: Entity): ByteArray {
        return cipherTextBytes
    }

    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream {
        return cipherStream
    }

    override fun isAvailable(): Boolean {
        return true
    }

}
