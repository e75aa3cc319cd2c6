/*
 * Static setters that wire sixteen injected dependencies into RalmeTiaMain. They cover the
 * application, shortcuts, deep links, environment, loans, passcodes, preferences, profile,
 * notification channels, scanning, session events and listeners, session state, the service
 * provider and stats upload. Each method assigns one field and returns, so the injecting code may
 * call them in any order, and a later call replaces an earlier value.
 */
package app.experts;

import android.app.Application;

import app.api.ServiceProvider;
import app.loan3.AppShortcuts;
import app.loans2.LoanRepository;
import app.messages2.NotificationChannelManager;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.session2.DeepLinkRouter;
import app.session2.EnvironmentManager;
import app.session2.PasscodeManager;
import app.session2.SessionEventHandlers;
import app.session2.SessionListenerRegistry;
import app.session2.SessionManager;
import app.stats.StatsSubmitter;

import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class RalmeTiaMainInjector {

    /**
     * The Application goes into the field named app, while HomehubRalmeTiaMain uses a field named
     * application.
     */
    public static void setApplication(RalmeTiaMain instance, Application application) {
        instance.app = application;
    }

    public static void setAppShortcuts(RalmeTiaMain instance, AppShortcuts appShortcuts) {
        instance.appShortcuts = appShortcuts;
    }

    /**
     * DeepLinkRouter is stored in dynamicLinkResolver, the same field name that
     * DynamicLinkActivity uses for it.
     */
    public static void setDeepLinkRouter(RalmeTiaMain instance, DeepLinkRouter deepLinkRouter) {
        instance.dynamicLinkResolver = deepLinkRouter;
    }

    public static void setEnvironmentManager(RalmeTiaMain instance, EnvironmentManager environmentManager) {
        instance.envCache = environmentManager;
    }

    /**
     * LoanRepository lands in loanAppsRepository.
     */
    public static void setLoanRepository(RalmeTiaMain instance, LoanRepository loanRepository) {
        instance.loanAppsRepository = loanRepository;
    }

    /**
     * PasscodeManager lands in passcodeUtils.
     */
    public static void setPasscodeManager(RalmeTiaMain instance, PasscodeManager passcodeManager) {
        instance.passcodeUtils = passcodeManager;
    }

    public static void setAppPrefs(RalmeTiaMain instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    public static void setProfileRepository(RalmeTiaMain instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    /**
     * NotificationChannelManager is stored in pushChannelUtils.
     */
    public static void setNotificationChannelManager(RalmeTiaMain instance, NotificationChannelManager notificationChannelManager) {
        instance.pushChannelUtils = notificationChannelManager;
    }

    public static void setScannerUtils(RalmeTiaMain instance, ScannerUtils scannerUtils) {
        instance.scannerUtils = scannerUtils;
    }

    /**
     * SessionEventHandlers goes into sessionChangeHandler, and the next setter puts
     * SessionListenerRegistry into sessionChanges. These are two separate fields.
     */
    public static void setSessionEventHandlers(RalmeTiaMain instance, SessionEventHandlers sessionEventHandlers) {
        instance.sessionChangeHandler = sessionEventHandlers;
    }

    public static void setSessionListenerRegistry(RalmeTiaMain instance, SessionListenerRegistry sessionListenerRegistry) {
        instance.sessionChanges = sessionListenerRegistry;
    }

    public static void setSessionPrefs(RalmeTiaMain instance, SessionPrefs sessionPrefs) {
        instance.sessionPrefs = sessionPrefs;
    }

    public static void setSessionManager(RalmeTiaMain instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }

    /**
     * ServiceProvider is kept in snServiceProvider, and the next setter puts StatsSubmitter into
     * statsUploader.
     */
    public static void setServiceProvider(RalmeTiaMain instance, ServiceProvider serviceProvider) {
        instance.snServiceProvider = serviceProvider;
    }

    public static void setStatsSubmitter(RalmeTiaMain instance, StatsSubmitter statsSubmitter) {
        instance.statsUploader = statsSubmitter;
    }

}
