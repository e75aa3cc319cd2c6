package app.account.inject;

import app.bridge2.HomeDashboard;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.SessionPrefs;
import app.session2.PasscodeManager;

import com.ralmetia.account.AccountActivity;

/**
 * Static setters for AccountActivity. Each writes one field, the one matching its parameter type.
 * For example, injectAuthService writes customResources.
 */
public abstract class AccountActivityInjector {
    public static void injectAuthService(AccountActivity accountActivity, CustomStringsStore customStringsStore) {
        accountActivity.customResources = customStringsStore;
    }

    public static void injectNavigator(AccountActivity accountActivity, AppPrefs appPrefs) {
        accountActivity.prefs = appPrefs;
    }

    public static void injectRouter(AccountActivity accountActivity, PasscodeManager passcodeManager) {
        accountActivity.passcodeUtils = passcodeManager;
    }

    public static void injectSessionManager(AccountActivity accountActivity, HomeDashboard homeDashboard) {
        accountActivity.bottomNavListBuilder = homeDashboard;
    }

    public static void injectViewModel(AccountActivity accountActivity, SessionPrefs sessionPrefs) {
        accountActivity.sessionStorage = sessionPrefs;
    }
}
