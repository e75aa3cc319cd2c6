/*
 * Assigns the injected SessionManager to the sessionUtils field of
 * CombinedTermsAndConditionsActivity and does nothing else.
 */
package app.experts;

import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;

import app.session2.SessionManager;

public abstract class CombinedTermsAndConditionsActivityInjector {
    public static void setSessionManager(CombinedTermsAndConditionsActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }
}
