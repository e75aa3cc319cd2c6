/*
 * Static setters that place five injected dependencies into fields of ProfileViewModel, a type in
 * this package, and do nothing but assign them.
 */
package app.experts;

import app.loan3.SessionRefresher;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.SettingsSyncer;

public abstract class ProfileViewModelInjector {

    /**
     * SettingsSyncer is kept in the field named featureUtils.
     */
    public static void setSettingsSyncer(ProfileViewModel instance, SettingsSyncer settingsSyncer) {
        instance.featureUtils = settingsSyncer;
    }

    public static void setAppPrefs(ProfileViewModel instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    public static void setProfileRepository(ProfileViewModel instance, ProfileRepository profileRepository) {
        instance.profileProvider = profileRepository;
    }

    /**
     * SessionPrefs is stored in the field named analytics. The next setter puts SessionRefresher
     * into updater.
     */
    public static void setSessionPrefs(ProfileViewModel instance, SessionPrefs sessionPrefs) {
        instance.analytics = sessionPrefs;
    }

    public static void setSessionRefresher(ProfileViewModel instance, SessionRefresher sessionRefresher) {
        instance.updater = sessionRefresher;
    }
}
