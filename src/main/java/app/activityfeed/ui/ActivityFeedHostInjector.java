package app.activityfeed.ui;

import app.nexus.settings.AppPrefs;

// Injector for BaseActivityFeedAdapter — sets prefs on the host instance.
public abstract class ActivityFeedHostInjector {
    /**
     * Sets prefs on a BaseActivityFeedAdapter, despite this class's name.
     */
    public static void injectPrefs(BaseActivityFeedAdapter instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }
}
