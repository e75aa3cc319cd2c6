package app.activityfeed.ui;

import app.nexus.settings.AppPrefs;

// Injector for ActivityFeedAdapter2 — sets prefs on the host instance.
public abstract class ActivityFeedHostInjector {
    /**
     * Sets prefs on an ActivityFeedAdapter2, despite this class's name.
     */
    public static void injectPrefs(ActivityFeedAdapter2 instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }
}
