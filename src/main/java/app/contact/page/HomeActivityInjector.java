/*
 * Twelve static setters store HomeActivity's dependencies, each writing one field with no check
 * and replacing any earlier value. Most method names don't match what they set, so trace each one
 * by its parameter: injectAnalytics fills cacheStore with a CustomStringsStore, injectSettings
 * fills navigator with a StateStore, and injectStore fills stateStore with a ScreenshotCache.
 */
package app.contact.page;

import app.bridge2.HomeDashboard;
import app.contacts.cards.HomeUtils;
import app.contacts.cards.LinksRepository;
import app.loan3.DashboardActivityResolver;
import app.loan3.ImageLoaderHelper;
import app.loan3.ScreenshotCache;
import app.loan3.StateStore;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.HomeActivity;

public abstract class HomeActivityInjector {
    public static void injectTabs(HomeActivity activity, HomeDashboard bottomNavListBuilder) {
        activity.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void injectAnalytics(HomeActivity activity, CustomStringsStore cacheStore) {
        activity.cacheStore = cacheStore;
    }

    public static void injectEventBus(HomeActivity activity, HomeUtils homeUtils) {
        activity.homeUtils = homeUtils;
    }

    public static void injectContactsApi(HomeActivity activity, ImageLoaderHelper imageUtils) {
        activity.imageUtils = imageUtils;
    }

    public static void injectNavigator(HomeActivity activity, LinksRepository linkUtils) {
        activity.linkUtils = linkUtils;
    }

    public static void injectSettings(HomeActivity activity, StateStore navigator) {
        activity.navigator = navigator;
    }

    public static void injectDialogs(HomeActivity activity, DashboardActivityResolver myLoanActivityResolver) {
        activity.myLoanActivityResolver = myLoanActivityResolver;
    }

    public static void injectTracker(HomeActivity activity, AppPrefs prefs) {
        activity.prefs = prefs;
    }

    public static void injectRepository(HomeActivity activity, ProfileRepository profileProvider) {
        activity.profileProvider = profileProvider;
    }

    public static void injectStore(HomeActivity activity, ScreenshotCache stateStore) {
        activity.stateStore = stateStore;
    }

    /**
     * dagger.Lazy builds its value on the first get() and reuses it afterwards. Storing the handle
     * therefore defers creating sessionUtils, and likewise updater below, until HomeActivity first
     * asks for it.
     */
    public static void injectLauncher(HomeActivity activity, dagger.Lazy sessionUtils) {
        activity.sessionUtils = sessionUtils;
    }

    public static void injectBackHandler(HomeActivity activity, dagger.Lazy updater) {
        activity.updater = updater;
    }
}
