/*
 * Defers rollout registration until a component is available: register wraps the given
 * UserMetadata in a SessionMetadata and passes it to a callback queued on the RadioButtonBorder. A
 * null UserMetadata only logs a warning and queues nothing.
 */
package app.crashlytics;

import app.common.inject.ComponentProvider;
import app.common.inject.RadioButtonBorder;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public class RolloutsListener {
    private final RadioButtonBorder provider;

    public RolloutsListener(RadioButtonBorder radioButtonBorder) {
        this.provider = radioButtonBorder;
    }

    private static void onProviderAvailable(SessionMetadata sessionMetadata, ComponentProvider componentProvider) {
        android.support.v4.media.a_2.a(componentProvider.get());
        throw null;
    }

    public void register(UserMetadata assignmentProvider) {
        if (assignmentProvider == null) {
            Logger.getInstance().warn("Didn't successfully register with UserMetadata for rollouts listener");
        } else {
            // Built once here, so the queued callback receives this same object.
            SessionMetadata sessionMetadata = new SessionMetadata(assignmentProvider);
            this.provider.whenAvailable(componentProvider -> onProviderAvailable(sessionMetadata, componentProvider));
        }
    }
}
