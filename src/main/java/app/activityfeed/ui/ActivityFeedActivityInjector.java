/*
 * Static setters that wire dependencies into an ActivityFeedActivity: each method takes the
 * activity and one collaborator and assigns it to the matching field. The activity class lives in
 * another package, so every target field has to be public for these assignments to compile. The
 * setters do not depend on each other, so their call order does not matter. Calling one twice
 * replaces the earlier value, and nothing here rejects a null argument.
 */
package app.activityfeed.ui;

import app.activityfeed.actions.ActivityFeedActionHandler;

import app.bridge2.HomeDashboard;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.UserPermissions;

import app.session2.PasscodeManager;

import app.tasks.TaskRepository;

import dagger.Lazy;

import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;

// Injector for ActivityFeedActivity — updater, sessionUtils, profileProvider, actionUtils, loanTaskRepository.
public abstract class ActivityFeedActivityInjector {
    public static void injectActionUtils(ActivityFeedActivity instance, ActivityFeedActionHandler actionsProvider) {
        instance.actionUtils = actionsProvider;
    }

    public static void injectBottomNavListBuilder(ActivityFeedActivity instance, HomeDashboard bottomNavBuilder) {
        instance.bottomNavListBuilder = bottomNavBuilder;
    }

    public static void injectLoanTaskRepository(ActivityFeedActivity instance, TaskRepository loanTaskRepository) {
        instance.loanTaskRepository = loanTaskRepository;
    }

    public static void injectPasscodeUtils(ActivityFeedActivity instance, PasscodeManager passcodeUtils) {
        instance.passcodeUtils = passcodeUtils;
    }

    public static void injectFeatureFlags(ActivityFeedActivity instance, UserPermissions flagUtils) {
        instance.featureFlags = flagUtils;
    }

    public static void injectPrefs(ActivityFeedActivity instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectProfileProvider(ActivityFeedActivity instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }

    /**
     * sessionUtils and updater take the same Lazy type, so swapping these two calls still compiles
     * but wires the wrong object.
     */
    public static void injectSessionUtils(ActivityFeedActivity instance, Lazy sessionUtils) {
        // The field holds the Lazy wrapper itself, so the wrapped object is produced only when the
        // activity first calls get() on it.
        instance.sessionUtils = sessionUtils;
    }

    public static void injectUpdater(ActivityFeedActivity instance, Lazy updater) {
        instance.updater = updater;
    }
}
