package app.loan3

import android.app.Application
import app.imaging.OpenCVLoaderUtil
import app.stats.StatsLogger
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.imgcodecs.Imgcodecs

/**
 * Keeps the scanner's images and imported documents encrypted on disk: the encrypted copy of a
 * path is "<path>_enc" (where Page.deleteFiles and SavedDocsRepository.deleteDoc remove it), so
 * the caller may delete the plain file; images are written as encrypted JPEG, streams as
 * encrypted bytes, and decryptToFile writes the plain bytes back at the path (for the upload,
 * which reads that path). Conceal's cipher is used where its native library loads, else the
 * bytes pass through.
 */
class EncryptedImageStore(
    openCVLoaderUtil: OpenCVLoaderUtil,
    application: Application,
    private val logUtils: StatsLogger
) {
    private val entity = Entity.create("EncryptedImageStore")

    private val cipher: StreamCipher =
        StreamCipher.CryptoFactory.createCipherAlias(SharedPrefsBackedKeyChain(application), SystemNativeCryptoLibrary())
            .takeIf { runCatching { it.isAvailable() }.getOrDefault(false) } ?: PassthroughCrypto()

    init {
        openCVLoaderUtil.load()
    }

    fun saveImageEncrypted(path: String, mat: Mat) {
        val bytes = MatOfByte()
        check(Imgcodecs.imencode(".jpg", mat, bytes)) { "Could not encode image for $path" }
        encrypted(path).apply { parentFile?.mkdirs() }.writeBytes(cipher.encryptBytes(bytes.toArray(), entity))
        bytes.release()
    }

    /** The image at path; an empty Mat when the file is missing or can't be read. */
    fun loadImage(path: String): Mat {
        val file = encrypted(path)
        if (!file.exists()) return Mat()
        return try {
            MatOfByte(*cipher.decryptBytes(file.readBytes(), entity)).let { bytes ->
                try { Imgcodecs.imdecode(bytes, Imgcodecs.IMREAD_UNCHANGED) } finally { bytes.release() }
            }
        } catch (e: Exception) {
            logUtils.logError(e)
            Mat()
        }
    }

    fun encryptStreamToFile(input: InputStream, path: String) {
        val plain = input.use { it.readBytes() }
        encrypted(path).writeBytes(cipher.encryptBytes(plain, entity))
    }

    /** Writes the plain bytes of path's encrypted copy at path; false when that fails. */
    fun decryptToFile(path: String): Boolean = try {
        val plain = cipher.decryptStream(ByteArrayInputStream(encrypted(path).readBytes()), entity).use { it.readBytes() }
        File(path).writeBytes(plain)
        true
    } catch (e: Exception) {
        logUtils.logError(e)
        false
    }

    private fun encrypted(path: String) = File("${path}_enc")
}
