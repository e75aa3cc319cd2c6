/*
 * Static setters that write a ServiceProvider and a UserPermissions straight into a
 * NewApplicationViewModel's fields; each call replaces the field's previous value and does nothing
 * else.
 */
package binding;

import app.api.ServiceProvider;
import app.nexus.settings.UserPermissions;

import org.jetbrains.annotations.NotNull;

public abstract class BindingHelper {
    public static final void injectSnServiceProvider(@NotNull NewApplicationViewModel viewModel, @NotNull ServiceProvider snServiceProvider) {
        viewModel.snServiceProvider = snServiceProvider;
    }

    public static final void injectUserPermissions(@NotNull NewApplicationViewModel viewModel, @NotNull UserPermissions userPermissions) {
        viewModel.userPermissions = userPermissions;
    }
}
