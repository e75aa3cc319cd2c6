/*
 * Ten static setters, one per dependency of LoanBottomSheet, each copying its argument into a
 * single field of the sheet. They keep no state of their own, so they can be called in any order.
 * A repeated call replaces the earlier value, and a null argument is stored as is.
 */
package app.loan;

import app.api.ServiceProvider;
import app.loan3.LoanRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;
import app.session2.EnvironmentManager;
import app.stats.StatsLogger;

import android.app.Application;

import com.ralmetia.loans.client.dialogs.LoanBottomSheet;

public abstract class LoanBottomSheetBinder {

    public static void setApplication(LoanBottomSheet loanBottomSheet, Application application) {
        loanBottomSheet.app = application;
    }

    /**
     * A CustomStringsStore is stored in the field named creditResources.
     */
    public static void setCreditResources(LoanBottomSheet loanBottomSheet, CustomStringsStore CustomStringsStore) {
        loanBottomSheet.creditResources = CustomStringsStore;
    }

    /**
     * An EnvironmentManager is stored in the field named envCache.
     */
    public static void setEnvCache(LoanBottomSheet loanBottomSheet, EnvironmentManager EnvironmentManager) {
        loanBottomSheet.envCache = EnvironmentManager;
    }

    /**
     * LoanRepository here is the imported app.loan3 type, and it goes into loanUtils.
     */
    public static void setLoanUtils(LoanBottomSheet loanBottomSheet, LoanRepository LoanRepository) {
        loanBottomSheet.loanUtils = LoanRepository;
    }

    public static void setLogUtils(LoanBottomSheet loanBottomSheet, StatsLogger StatsLogger) {
        loanBottomSheet.logUtils = StatsLogger;
    }

    public static void setPrefs(LoanBottomSheet loanBottomSheet, AppPrefs appPrefs) {
        loanBottomSheet.prefs = appPrefs;
    }

    /**
     * A ProfileRepository is stored in the field named cacheManager.
     */
    public static void setCacheManager(LoanBottomSheet loanBottomSheet, ProfileRepository ProfileRepository) {
        loanBottomSheet.cacheManager = ProfileRepository;
    }

    public static void setSessionStorage(LoanBottomSheet loanBottomSheet, SessionPrefs sessionPrefs) {
        loanBottomSheet.sessionStorage = sessionPrefs;
    }

    public static void setServiceProvider(LoanBottomSheet loanBottomSheet, ServiceProvider ServiceProvider) {
        loanBottomSheet.serviceProvider = ServiceProvider;
    }

    public static void setUserPermissions(LoanBottomSheet loanBottomSheet, UserPermissions userPermissions) {
        loanBottomSheet.userPermissions = userPermissions;
    }
}
