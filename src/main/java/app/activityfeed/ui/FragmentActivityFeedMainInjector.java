/*
 * Two independent static setters put a StatsLogger and an AppPrefs into the statsLogger and prefs
 * fields of a FragmentActivityFeedMain; either can run first, and a repeated call overwrites the
 * field.
 */
package app.activityfeed.ui;

import app.nexus.settings.AppPrefs;

import app.stats.StatsLogger;

import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;

// Injector for FragmentActivityFeedMain.
public abstract class FragmentActivityFeedMainInjector {
    public static void injectStatsLogger(FragmentActivityFeedMain instance, StatsLogger statsLogger) {
        instance.statsLogger = statsLogger;
    }

    public static void injectPrefs(FragmentActivityFeedMain instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }
}
