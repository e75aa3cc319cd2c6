/*
 * Supplies TabbedContactsActivity with a HomeDashboard as bottomNavListBuilder, a
 * ProfileRepository as profileProvider and a ServiceProvider as bottomNavConfig. The three setters
 * are independent, so they may run in any order, and a repeated call replaces the earlier value.
 */
package app.contact.page;

import app.api.ServiceProvider;
import app.bridge2.HomeDashboard;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.TabbedContactsActivity;

/**
 * Unchecked field setters for TabbedContactsActivity.
 */
public abstract class TabbedContactsActivityInjector {
    public static void injectBottomNavListBuilder(TabbedContactsActivity activity, HomeDashboard bottomNavListBuilder) {
        activity.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void injectProfileProvider(TabbedContactsActivity activity, ProfileRepository profileProvider) {
        activity.profileProvider = profileProvider;
    }

    public static void injectBottomNavConfig(TabbedContactsActivity activity, ServiceProvider bottomNavConfig) {
        activity.bottomNavConfig = bottomNavConfig;
    }
}
