/*
 * Keeps the passcode bytes in a file under filesDir, and keeps in prefs a presence flag, the
 * passcode length, a failed-attempt counter and the last successful authentication time.
 * setPasscode writes the file before it sets the flag, and getPasscode relies on the two agreeing.
 * When the file is missing but the flag is set, getPasscode restores from a copy on external
 * storage or throws PasscodeTamperedException. Callers count attempts with
 * incrementAuthenticationCounter and reset the count with recordAuthentication.
 */
package app.session2

import android.app.Application
import android.os.Environment
import app.nexus.settings.BasePrefs
import app.util.recordException
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.utils.PasscodeTamperedException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PasscodeStore(application: Application) : BasePrefs(application) {

    private val filesDir = application.filesDir

    /**
     * Read from the app settings on each access, so it follows the current configuration.
     */
    private val defaultPasscodeLength get() = (application as GlobalApplication).appSettings.passcodeLength

    /**
     * setPasscode(null) deletes the file and removes the flag and length before the counter and
     * timestamp are cleared.
     */
    fun clearAuthentication() {
        setPasscode(null)
        clearAuthenticationCounter()
        clearLastAuthentication()
    }

    private fun clearAuthenticationCounter() {
        remove(PASSCODE_AUTHENTICATION_COUNTER_PREFERENCE_KEY)
    }

    private fun clearLastAuthentication() {
        remove(PASSCODE_LAST_AUTHENTICATION_PREFERENCE_KEY)
    }

    fun hasPasscode(): Boolean {
        // Checks only the prefs flag, not whether the file exists.
        return contains(PASSCODE_PREFERENCE_KEY)
    }

    fun getLastAuthentication(): Long {
        // Returns 0 when no authentication has been recorded.
        return getLong(PASSCODE_LAST_AUTHENTICATION_PREFERENCE_KEY, 0)
    }

    /**
     * With the file present, its bytes are returned; with no file and no flag, null; with no file
     * but the flag set, the external copy in the "/sn" plus groupId folder is tried.
     */
    fun getPasscode(): ByteArray? {
        val passcodeFile = File(filesDir, PASSCODE_FILE)

        if (!passcodeFile.exists())
            // fall back to a backup copy on external storage
            if (hasPasscode()) {
                // Any failure here, including PasscodeTamperedException from an unreadable copy,
                // is swallowed and leads to the throw below.
                try {
                    val dir = Environment.getExternalStorageDirectory().absolutePath + "/sn" + (application as GlobalApplication).appSettings.groupId + "/"
                    val backupFile = File(dir, PASSCODE_FILE)

                    if (backupFile.exists()) {
                        val passCode = readPasscodeFile(backupFile)
                        if (passCode.isNotEmpty()) {
                            // The copy is written back into filesDir, but a failed write does not
                            // stop the passcode from being returned.
                            runCatching { writePasscodeFile(passCode) }
                            return passCode
                        }
                    }

                } catch (ignore: Exception) {
                }

                // Reached when the copy is missing, empty or unreadable.
                throw PasscodeTamperedException()
            } else
                return null
        else return readPasscodeFile(passcodeFile)
    }

    fun getPasscodeLength(): Int {
        // Prefers the length stored by setPasscode, falling back to the current default.
        return getIntOrNull(PASSCODE_LENGTH_PREFERENCE_KEY) ?: defaultPasscodeLength
    }

    fun recordAuthentication() {
        putLong(PASSCODE_LAST_AUTHENTICATION_PREFERENCE_KEY, System.currentTimeMillis())
        // A successful authentication also resets the failed-attempt counter.
        remove(PASSCODE_AUTHENTICATION_COUNTER_PREFERENCE_KEY)
    }

    fun incrementAuthenticationCounter(): Int {
        // The count starts from 0, so the first call stores and returns 1.
        val count = getInt(PASSCODE_AUTHENTICATION_COUNTER_PREFERENCE_KEY, 0) + 1
        putInt(PASSCODE_AUTHENTICATION_COUNTER_PREFERENCE_KEY, count)
        return count
    }

    /**
     * Copies the file in 512-byte chunks until read returns -1; an empty file gives an empty
     * array, and any IOException is logged, then turned into PasscodeTamperedException.
     */
    private fun readPasscodeFile(passCodeFile: File): ByteArray {
        try {
            val bytes = ByteArrayOutputStream()
            FileInputStream(passCodeFile).use { inputStream ->
                val buffer = ByteArray(512)
                var length = inputStream.read(buffer)
                while (length != -1) {
                    bytes.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
            }
            return bytes.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            recordException(e)

        }

        throw PasscodeTamperedException()
    }

    fun setPasscode(passCode: ByteArray?) {
        // The stored length is the app default at this moment, not passCode.size.
        val length = defaultPasscodeLength

        // The file is written first, so if writing throws, the prefs keep their previous state.
        writePasscodeFile(passCode)

        if (passCode == null)
            remove(PASSCODE_PREFERENCE_KEY, PASSCODE_LENGTH_PREFERENCE_KEY)
        else {
            putBoolean(PASSCODE_PREFERENCE_KEY, true)
            putInt(PASSCODE_LENGTH_PREFERENCE_KEY, length)
        }
    }

    /**
     * Null deletes the file; otherwise the folder is created if needed, an existing file is
     * replaced, and write errors are logged and rethrown.
     */
    private fun writePasscodeFile(passCode: ByteArray?) {
        if (passCode != null) {
            if (!filesDir.exists())
                filesDir.mkdirs()

            val passCodeFile = File(filesDir, PASSCODE_FILE)
            if (passCodeFile.exists()) {
                passCodeFile.delete()
                try {
                    passCodeFile.createNewFile()
                } catch (ex: IOException) {
                    recordException(ex)
                }

            }
            try {
                FileOutputStream(passCodeFile).use { fos -> fos.write(passCode) }
            } catch (e: Exception) {
                e.printStackTrace()
                recordException(e)
                throw e
            }

        } else {
            val passCodeFile = File(filesDir, PASSCODE_FILE)
            if (passCodeFile.exists())
                passCodeFile.delete()
        }
    }

    companion object {
        private const val PASSCODE_AUTHENTICATION_COUNTER_PREFERENCE_KEY = "authentication_counter"
        private const val PASSCODE_LAST_AUTHENTICATION_PREFERENCE_KEY = "last_authentication"
        private const val PASSCODE_PREFERENCE_KEY = "pass_code"
        private const val PASSCODE_LENGTH_PREFERENCE_KEY = "pass_code_length"
        private const val PASSCODE_FILE = "passCode"
    }
}
