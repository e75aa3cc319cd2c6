/*
 * Supplies this flavor's config values by implementing AppInfo: most come from string and integer
 * resources, while getFlavor and getVersionCode read the installed package info through
 * PackageManager. When reading package info fails, the error is logged or recorded and a fixed
 * default is returned instead.
 */
package app.config

import android.app.Application
import android.content.pm.PackageManager
import app.logging.AppLogger
import app.resources.R
import app.util.recordException

/**
 * Provides config values for this flavor of the app.
 */
class AppConfigProvider(
    private val app: Application
) : AppInfo() {
    override fun getPackageName() = ""
    override fun getStoreUrl() = ""

    override fun getMinSdk() = app.resources.getInteger(R.integer.min_sdk)

    /**
     * Accepts a name only when splitting on dots gives exactly three parts and each part parses as
     * an Int; for example "2.10.3" passes, but "2.10" fails (two parts) and "2.10.3-beta" fails
     * ("3-beta" is not a number).
     */
    private fun isVersionNumber(versionName:String):Boolean{
        return (versionName.split(".").size == 3) && try{
            versionName.split(".").forEach{ Integer.parseInt(it) }
            true
        }catch (e:NumberFormatException){
            false
        }
    }

    /**
     * Any exception while reading the version name is logged and turned into "1", including the
     * one thrown by !! when versionName is null.
     */
    override fun getFlavor(): String = try{
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
        if(isVersionNumber(versionName)) versionName else "99.9.9"  // fixed fallback when the name is not in major.minor.patch form
    }catch(e: Exception){
        AppLogger.logError(e)
        "1"
    }

    override fun getBuildType(): String = app.getString(R.string.buildType)

    override fun getVersionName() = app.getString(R.string.versionName)
    /**
     * Only NameNotFoundException is caught here; it is printed, recorded and replaced by 1.
     */
    override fun getVersionCode() = try {
        app.packageManager.getPackageInfo(app.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        recordException(e)
        1
    }

    override fun getBaseUrl() = "YOUR_ACCESS_TOKEN"

    override fun getApiKey() = app.getString(R.string.apiKey)

    override fun getEnvironment() = app.getString(R.string.environment)
}
