/*
 * Static setters that give PasscodeActivity four dependencies by direct field assignment: its
 * passcode manager, its passcode store, its session listener registry and a lazily resolved
 * session manager.
 */
package app.experts;

import app.session2.PasscodeManager;
import app.session2.PasscodeStore;
import app.session2.SessionListenerRegistry;
import app.session2.SessionManager;

import dagger.Lazy;

import com.ralmetia.auth.controllers.PasscodeActivity;

public abstract class PasscodeActivityInjector {
    public static void setPasscodeManager(PasscodeActivity instance, PasscodeManager passcodeManager) {
        instance.passcodeManager = passcodeManager;
    }

    public static void setPasscodeStore(PasscodeActivity instance, PasscodeStore passcodeStore) {
        instance.passcodeStore = passcodeStore;
    }

    public static void setSessionListenerRegistry(PasscodeActivity instance, SessionListenerRegistry sessionListenerRegistry) {
        instance.sessionListenerRegistry = sessionListenerRegistry;
    }

    /**
     * Takes a dagger Lazy instead of the SessionManager itself. The session manager is therefore
     * obtained only when the activity first calls get() on it.
     */
    public static void setProvider(PasscodeActivity instance, Lazy<SessionManager> provider) {
        instance.provider = provider;
    }
}
