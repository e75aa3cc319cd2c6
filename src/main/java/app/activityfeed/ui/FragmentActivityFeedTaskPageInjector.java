/*
 * One static setter that assigns the supplied AppPrefs to the prefs field of a
 * FragmentActivityFeedTaskPage, overwriting any earlier value.
 */
package app.activityfeed.ui;

import app.nexus.settings.AppPrefs;

import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;

// Injector for FragmentActivityFeedTaskPage.
public abstract class FragmentActivityFeedTaskPageInjector {
    public static void injectPrefs(FragmentActivityFeedTaskPage instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }
}
