/*
 * Static setters that copy five injected dependencies into matching fields of HomehubRalmeTiaMain:
 * the Application, the environment manager, the preferences, the scanner helper and the session
 * manager. Each is a plain assignment, and there is no required order between them.
 */
package app.experts;

import android.app.Application;

import app.nexus.settings.AppPrefs;
import app.session2.EnvironmentManager;
import app.session2.SessionManager;

import com.ralmetia.auth.controllers.HomehubRalmeTiaMain;
import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class HomehubRalmeTiaMainInjector {

    public static void setApplication(HomehubRalmeTiaMain instance, Application application) {
        instance.application = application;
    }

    /**
     * EnvironmentManager is held in envCache, the same field name that the
     * AuthenticationMainActivity and HomehubAuthenticationActivity injectors write.
     */
    public static void setEnvironmentManager(HomehubRalmeTiaMain instance, EnvironmentManager environmentManager) {
        instance.envCache = environmentManager;
    }

    public static void setAppPrefs(HomehubRalmeTiaMain instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    public static void setScannerUtils(HomehubRalmeTiaMain instance, ScannerUtils scannerUtils) {
        instance.scannerUtils = scannerUtils;
    }

    public static void setSessionManager(HomehubRalmeTiaMain instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }

}
