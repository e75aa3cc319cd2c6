/*
 * Hands collaborators to an AccountActivity by writing them straight into its fields. Each setter
 * stores exactly the reference it is given, null included, checks nothing and reads no other
 * field, so call order does not matter and a repeated call keeps the last value.
 */
package app.account.inject;

import app.bridge2.HomeDashboard;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.SessionPrefs;
import app.session2.PasscodeManager;

import com.ralmetia.account.AccountActivity;

/**
 * Static setters for AccountActivity. Each writes one field, the one matching its parameter type.
 */
public abstract class AccountActivityInjector {
    public static void injectCustomResources(AccountActivity accountActivity, CustomStringsStore customStringsStore) {
        accountActivity.customResources = customStringsStore;
    }

    public static void injectPrefs(AccountActivity accountActivity, AppPrefs appPrefs) {
        accountActivity.prefs = appPrefs;
    }

    public static void injectPasscodeUtils(AccountActivity accountActivity, PasscodeManager passcodeManager) {
        accountActivity.passcodeUtils = passcodeManager;
    }

    /**
     * The HomeDashboard lands in the field named bottomNavListBuilder, so that field's type must
     * accept a HomeDashboard.
     */
    public static void injectBottomNavListBuilder(AccountActivity accountActivity, HomeDashboard homeDashboard) {
        accountActivity.bottomNavListBuilder = homeDashboard;
    }

    public static void injectSessionStorage(AccountActivity accountActivity, SessionPrefs sessionPrefs) {
        accountActivity.sessionStorage = sessionPrefs;
    }
}
