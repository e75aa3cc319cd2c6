/*
 * Static setters that fill five fields of HomehubAuthenticationActivity with injected objects.
 * Each is a single assignment, so they can run in any order, and a second call to the same setter
 * keeps the last value.
 */
package app.experts;

import app.api.ServiceProvider;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.session2.EnvironmentManager;
import app.session2.SessionManager;

import com.ralmetia.auth.controllers.HomehubAuthenticationActivity;

public abstract class HomehubAuthenticationActivityInjector {
    public static void setEnvironmentManager(HomehubAuthenticationActivity instance, EnvironmentManager environmentManager) {
        instance.envCache = environmentManager;
    }

    public static void setAppPrefs(HomehubAuthenticationActivity instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    /**
     * ProfileRepository goes into the field named repository.
     */
    public static void setProfileRepository(HomehubAuthenticationActivity instance, ProfileRepository profileRepository) {
        instance.repository = profileRepository;
    }

    public static void setSessionManager(HomehubAuthenticationActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }

    /**
     * The ServiceProvider is kept in the field named helper.
     */
    public static void setServiceProvider(HomehubAuthenticationActivity instance, ServiceProvider serviceProvider) {
        instance.helper = serviceProvider;
    }
}
