package app.contact.page;

import app.api.ServiceProvider;
import app.bridge2.HomeDashboard;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.TabbedContactsActivity;

/**
 * Unchecked field setters for TabbedContactsActivity; injectDispatcher stores a ServiceProvider as
 * bottomNavConfig, and injectTabs stores a HomeDashboard as bottomNavListBuilder.
 */
public abstract class TabbedContactsActivityInjector {
    public static void injectTabs(TabbedContactsActivity activity, HomeDashboard bottomNavListBuilder) {
        activity.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void injectRepository(TabbedContactsActivity activity, ProfileRepository profileProvider) {
        activity.profileProvider = profileProvider;
    }

    public static void injectDispatcher(TabbedContactsActivity activity, ServiceProvider bottomNavConfig) {
        activity.bottomNavConfig = bottomNavConfig;
    }
}
