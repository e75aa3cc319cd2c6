package app.ads;

import app.bridge2.HomeDashboard;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;

import app.session2.EnvironmentManager;

import com.ralmetia.calc.controllers.CalculatorWebActivity;

/**
 * Each method stores one value in one field of the target, unchecked. The parameter type, like the
 * method name, shows which field: HomeDashboard goes to bottomNavListBuilder, EnvironmentManager
 * to analyticsTracker.
 */
public abstract class CalculatorWebActivityBinder {

    public static void bindBottomNavListBuilder(CalculatorWebActivity target, HomeDashboard value) {
        target.bottomNavListBuilder = value;
    }

    public static void bindAnalyticsTracker(CalculatorWebActivity target, EnvironmentManager value) {
        target.analyticsTracker = value;
    }

    public static void bindAppConfig(CalculatorWebActivity target, AppPrefs value) {
        target.appConfig = value;
    }

    public static void bindAccountRepository(CalculatorWebActivity target, ProfileRepository value) {
        target.accountRepository = value;
    }

    public static void bindSessionStorage(CalculatorWebActivity target, SessionPrefs value) {
        target.sessionStorage = value;
    }
}
