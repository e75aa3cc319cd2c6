/*
 * Static setters that write a ProfileRepository and a SessionManager straight into an
 * ActivationViewModel's fields; each call replaces the field's previous value and does nothing
 * else.
 */
package app.auth;

import app.nexus.settings.ProfileRepository;
import app.session2.SessionManager;

import org.jetbrains.annotations.NotNull;

public abstract class PropertyBinder {
    public static final void injectLoProfileProvider(@NotNull ActivationViewModel viewModel, @NotNull ProfileRepository loProfileProvider) {
        viewModel.loProfileProvider = loProfileProvider;
    }

    public static final void injectSessionUtils(@NotNull ActivationViewModel viewModel, @NotNull SessionManager sessionUtils) {
        viewModel.sessionUtils = sessionUtils;
    }
}
