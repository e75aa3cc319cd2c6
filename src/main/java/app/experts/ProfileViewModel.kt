/*
 * Refreshes settings, then the profile, then pricing when allowed, inside one coroutine on
 * Dispatchers.Default. Dependencies are field-injected in init, so they are set before
 * refreshProfile can run.
 */
package app.experts

import android.app.Application
import app.config.keys.LongPreference
import app.loan3.SessionRefresher
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.SettingsSyncer
import app.util.CoroutineBuilders
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ProfileViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var featureUtils: SettingsSyncer

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var updater: SessionRefresher

    @Inject
    lateinit var analytics: SessionPrefs

    fun refreshProfile() {
        // Worked example: with a stamp 25 hours old, shouldUpdate is true and the profile update
        // is forced. At 23 hours it is false.
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Default,
            block = {
                featureUtils.refreshSettings()
                // force a profile update when the last one is older than a day
                val shouldUpdate = prefs.getLong(LongPreference.LAST_PROFILE_UPDATE) < System.currentTimeMillis() - 86400000
                val profile = profileProvider.refreshProfiles(shouldUpdate)
                if (userPermissions.hasPermission("log_analytics_to_pendo")
                    && profile != null
                    ) {
                    // Runs only when the permission is granted and a profile came back.
                    logUtils.setCompanyName(profile.companyName)
                }


                if (userPermissions.isPricingEnabled()) {
                    // Pricing is refreshed only when pricing is enabled.
                    updater.refreshPricing()
                }
            },
            onError = { }
        )
    }

    companion object {}

    init {
        // Fills the lateinit fields. Reading any of them before this point would throw
        // UninitializedPropertyAccessException.
        com.ralmetia.GlobalApplication.appComponent.inject(this)
    }
}
