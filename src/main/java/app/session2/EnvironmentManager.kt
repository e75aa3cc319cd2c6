/*
 * Keeps the active backend ServiceConfig, restores it from prefs on construction, and runs text
 * commands through executeCommand that read or change the environment, the activation codes and a
 * catalog flag. Each path that switches environment reinitializes serviceProvider and persists the
 * chosen entry's first command key under StringPreference.ENV. activeEnvs and featureEnv live in
 * the companion object, so every instance in the process shares and changes them.
 */
package app.session2

import android.app.Application
import app.api.ServiceProvider
import app.api2.ApiBaseUrl
import app.api2.ApiBaseUrlList
import app.config.keys.BooleanPreference
import app.config.keys.StringPreference
import app.graphql.ServiceConfig
import app.nexus.settings.AppPrefs
import com.ralmetia.GlobalApplication
import java.security.MessageDigest
import java.util.Locale

class EnvironmentManager(
    private val application: Application,
    private val prefs: AppPrefs,
    private val serviceProvider: ServiceProvider
) {
    companion object {
        private val PROD_ENV = ServiceConfig("https://api.lenderhub.example", "api", "prod")
        private val STAGING_ENV = ServiceConfig("https://lenderhub-test.example", "staging")
        private val LOCAL_ENV = ServiceConfig("http://localhost:3000", "local")
        /**
         * ALL_ENVS captured this initial object, so reassigning featureEnv later does not change
         * the entry in ALL_ENVS.
         */
        private var featureEnv = ServiceConfig("https://lenderhub-test.example", "feature")
        private val AUTOMATION_ENV = ServiceConfig("https://api.lenderhub.example", "automation")
        val defaultEnv: ServiceConfig = PROD_ENV
        /**
         * Searched by command key in order, so the first entry holding a key wins; PROD_ENV, as
         * defaultEnv, is checked first.
         */
        private val ALL_ENVS: Array<ServiceConfig> = arrayOf(
            defaultEnv,
            LOCAL_ENV,
            ServiceConfig("https://api1.lenderhub.example", "api1"),
            ServiceConfig("https://api2.lenderhub.example", "api2"),
            ServiceConfig("https://api3.lenderhub.example", "api3"),
            ServiceConfig("https://app.lenderhub.example", "www"),
            ServiceConfig("https://app.lenderhub.example", "app"),
            ServiceConfig("https://www1.lenderhub.example", "www1"),
            ServiceConfig("https://www2.lenderhub.example", "www2"),
            ServiceConfig("https://www3.lenderhub.example", "www3"),
            ServiceConfig("https://staging1.lenderhub.example", "staging1"),
            ServiceConfig("https://staging2.lenderhub.example", "staging2"),
            ServiceConfig("http://10.0.2.2:3000", "emu"),
            featureEnv,
            STAGING_ENV
        )
        /**
         * Reset to ALL_ENVS only at process start; setEnvs and setFeatureEnv replace it, and the
         * last call wins.
         */
        private var activeEnvs = ALL_ENVS
    }

    var currentEnv: ServiceConfig = defaultEnv
        private set

    /**
     * Runs before globalApp is assigned, because initializers run in declaration order, so nothing
     * called from here may use globalApp.
     */
    init {

        val savedEnv = prefs.getString(StringPreference.ENV)?.takeIf{ it.isNotBlank() }
        // When the saved key resolves, applyEnvByName has already reinitialized serviceProvider;
        // otherwise the network client is set up for defaultEnv.
        if (savedEnv == null || !applyEnvByName(savedEnv)) serviceProvider.updateNetworkClient(currentEnv)

    }

    private val globalApp = application as GlobalApplication

    /**
     * Returns the base URL, not a command key; the JvmName keeps this getter from clashing with
     * getEnvName() on the JVM.
     */
    val envName
        @JvmName("envNameValue") get() = currentEnv.baseUrl

    fun getEnvName(): String = envName

    /** The current environment's base URL (as [envName]). */
    val baseUrl: String get() = currentEnv.baseUrl

    /** Where the support articles' pages are: the current environment's base URL. */
    fun getSupportBaseUrl(): String = currentEnv.baseUrl

    /** Returns false, and changes nothing, when no active environment has this command key. */
    private fun applyEnvByName(name: String): Boolean {
        activeEnvs.find { it.commandKeys.contains(name) }?.also {
            currentEnv =
                // The feature environment's URL is stored separately
                if (it.commandKeys.first() == "feature") {
                    ServiceConfig(
                        prefs.getString(StringPreference.FEATURE_ENV) ?: "https://lenderhub-test.example",
                        it.commandKeys.first()
                    )
                } else it

            serviceProvider.reinitialize(currentEnv)
            // The entry's first key is stored, not the name given: "prod" matches PROD_ENV and
            // saves "api".
            prefs.putString(StringPreference.ENV, currentEnv.commandKeys.first())
        } ?: return false
        return true
    }

    /**
     * Builds a per-branch host. For "Feature/ABC_12": lowercased to "feature/abc_12", each
     * character outside a-z and 0-9 becomes "-", giving "feature-abc-12", which is cut to 26
     * characters if longer; the suffix is the first 6 hex digits of the SHA-1 of the branch name
     * as given, so branches differing only in case share a slug but not a suffix.
     */
    private fun setFeatureEnv(featureBranch: String) {
        val l = featureBranch.lowercase(Locale.ROOT)
        var p = l.replace(Regex("[^a-z0-9]", RegexOption.IGNORE_CASE), "-")
        val hex = MessageDigest.getInstance("SHA-1")
            .digest(featureBranch.toByteArray())
            .fold("") { a, b -> a + "%02x".format(b) }
            .substring(0, 6)
        if (p.length > 26) p = p.substring(0, 26)
        ServiceConfig("https://tmp-$p-$hex.lenderhub-test.example", "feature").also {
            serviceProvider.reinitialize(it)
            featureEnv = it
            // Drops the built-in "feature" entry and any entries added by setEnvs, then appends
            // the new one.
            activeEnvs =
                ALL_ENVS.filter { env -> env.commandKeys.first() != "feature" }.plus(it).toTypedArray()
            prefs.putString(StringPreference.ENV, it.commandKeys.first())
            // Saved so that applyEnvByName("feature") can rebuild this URL after a restart.
            prefs.putString(StringPreference.FEATURE_ENV, it.baseUrl)
            currentEnv = it
        }
    }

    /**
     * Only the key "staging" is persisted, not the host, so after a restart the saved key resolves
     * to the first active entry with that key, STAGING_ENV among the built-in ones.
     */
    private fun setCustomHost(hostName: String) {
        val db = ServiceConfig("http://$hostName", "staging")
        serviceProvider.reinitialize(db)
        prefs.putString(StringPreference.ENV, db.commandKeys.first())
        currentEnv = db
    }

    /**
     * "unique" is persisted; after a restart it resolves only if setEnvs has added a "unique"
     * entry again in that process.
     */
    private fun setUniqueEnv(hostName: String) {
        setEnvs(ApiBaseUrlList(listOf(ApiBaseUrl(hostName, "unique", "unique"))))
        applyEnvByName("unique")
    }

    fun setEnvs(envs: ApiBaseUrlList) {
        // Added entries come after ALL_ENVS, so a built-in entry with the same key is found first.
        activeEnvs = ALL_ENVS + envs.values.map { ServiceConfig(it.baseUrl, it.commandKey) }
    }

    /**
     * requiresRestart is true only for commands that switched the environment.
     */
    data class ExecutionResult(
        val successful: Boolean,
        val message: String? = null,
        val requiresRestart: Boolean = false
    )

    /**
     * Each command accepts several alias keys; get commands ignore value, and an unknown key
     * yields an unsuccessful result with no message.
     */
    fun executeCommand(key: String, value: String): ExecutionResult {

        return when (key) {

            "version.get", "sn.version.get" -> ExecutionResult(
                true,
                "App version is ${globalApp.appSettings.appVersion} (${globalApp.appSettings.buildNumber})"
            )
            "env.get", "sn.env.get" -> ExecutionResult(
                true,
                "Env is ${envName}"
            )

            "sn.groupid.get", "groupid.get" -> ExecutionResult(
                true,
                "Group id is ${globalApp.appSettings.groupId}"
            )

            "env.set", "sn.env.set" -> {
                // An unknown name leaves currentEnv, the prefs and activeEnvs unchanged.
                if (!applyEnvByName(value)) return ExecutionResult(false, "Unknown env: $value")
                ExecutionResult(
                    true,
                    "Env set to $envName",
                    true
                )
            }

            "ac.get", "sn.ac.get", "sn.activation.get" -> {
                ExecutionResult(
                    true,
                    "Activation code is ${prefs.getString(StringPreference.ACTIVATION_CODE)}"
                )
            }

            "sn.ac.clear", "ac.clear", "sn.activation.clear" -> {
                // Both the activation code and the registration activation code are cleared.
                prefs.putString(StringPreference.ACTIVATION_CODE, null)
                prefs.putString(StringPreference.REGISTRATION_ACTIVATION_CODE, null)
                ExecutionResult(
                    true,
                    "Activation has been cleared"
                )
            }

            "env.set.feature" -> {
                setFeatureEnv(value)
                ExecutionResult(
                    true,
                    "Env set to feature branch $envName",
                    true
                )
            }

            "env.set.local" -> {
                setCustomHost(value)
                ExecutionResult(true, "Env set to local $envName", true)
            }

            "env.set.backend_url" -> {
                val uniqueUrl = value
                // Accepted when the domain in this check appears anywhere in the value, not only
                // as its host.
                if (uniqueUrl.contains("lenderhub-test.example")) {
                    setUniqueEnv(uniqueUrl)
                    ExecutionResult(
                        true,
                        "Env set to unique url: $uniqueUrl",
                        true
                    )
                }
                else {
                    ExecutionResult(
                        false,
                        "Unsupported URL, please try again"
                    )
                }
            }

            "sn.ac.set", "sn.activation.set", "ac.set" -> {
                // The message reads the value back from prefs after storing it.
                prefs.putString(StringPreference.ACTIVATION_CODE, value)
                ExecutionResult(
                    true,
                    "Activation code is ${prefs.getString(StringPreference.ACTIVATION_CODE)}"
                )
            }

            "snui.catalog" -> {
                // Any value other than "enabled" turns the catalog off, while the message echoes
                // the value as given.
                prefs.putBoolean(BooleanPreference.SNUI_CATALOG_ENABLED, value == "enabled")
                ExecutionResult(
                    true,
                    "SNUI Catalog $value"
                )
            }

            else -> ExecutionResult(false)
        }
    }

}
