/*
 * Assigns the injected SessionManager to the sessionUtils field of HomehubExpertChooserActivity,
 * the only dependency this injector sets.
 */
package app.experts;

import com.ralmetia.auth.controllers.HomehubExpertChooserActivity;

import app.session2.SessionManager;

public abstract class HomehubExpertChooserActivityInjector {
    public static void setSessionManager(HomehubExpertChooserActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }
}
