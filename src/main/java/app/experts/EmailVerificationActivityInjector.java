/*
 * Assigns the injected SessionManager to the sessionUtils field of EmailVerificationActivity and
 * does nothing else.
 */
package app.experts;

import com.ralmetia.auth.controllers.EmailVerificationActivity;

import app.session2.SessionManager;

public abstract class EmailVerificationActivityInjector {
    public static void setSessionUtils(EmailVerificationActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }
}
