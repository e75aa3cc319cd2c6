/*
 * Static setter that writes an AccountFetcher into an ExpertChooserViewModel's expertCache field,
 * replacing any earlier value.
 */
package app.auth;

import app.session2.AccountFetcher;

import org.jetbrains.annotations.NotNull;

public abstract class StateBinder {
    public static final void injectExpertCache(@NotNull ExpertChooserViewModel viewModel, @NotNull AccountFetcher expertCache) {
        viewModel.expertCache = expertCache;
    }
}
