/*
 * Static setters that place injected dependencies into fields of AuthenticationMainActivity, one
 * field per setter. Each one only assigns, so the caller decides when they run and in what order.
 */
package app.experts;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.session2.EnvironmentManager;
import app.session2.SessionManager;

import com.ralmetia.auth.controllers.AuthenticationMainActivity;

public abstract class AuthenticationMainActivityInjector {
    public static void setEnvironmentManager(AuthenticationMainActivity instance, EnvironmentManager environmentManager) {
        instance.envCache = environmentManager;
    }

    public static void setAppPrefs(AuthenticationMainActivity instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    /**
     * The ProfileRepository is stored in the field named navigator, so reads of navigator return
     * this repository.
     */
    public static void setProfileRepository(AuthenticationMainActivity instance, ProfileRepository profileRepository) {
        instance.navigator = profileRepository;
    }

    public static void setSessionManager(AuthenticationMainActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }
}
