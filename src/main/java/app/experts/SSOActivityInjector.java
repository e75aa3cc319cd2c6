/*
 * Static setters that assign the injected AppPrefs to the prefs field of SSOActivity and the
 * SessionManager to its sessionUtils field, and nothing more.
 */
package app.experts;

import app.nexus.settings.AppPrefs;

import com.ralmetia.auth.controllers.SSOActivity;

import app.session2.SessionManager;

public abstract class SSOActivityInjector {
    public static void setAppPrefs(SSOActivity instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    public static void setSessionManager(SSOActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }
}
