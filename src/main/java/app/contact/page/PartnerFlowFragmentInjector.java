package app.contact.page;

import app.loan3.ImageLoaderHelper;
import app.loan3.ScreenshotCache;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment;

/**
 * Each setter assigns one PartnerFlowFragment field as given,
 * and a second call replaces the first value.
 */
public abstract class PartnerFlowFragmentInjector {
    public static void injectImageUtils(PartnerFlowFragment fragment, ImageLoaderHelper imageUtils) {
        fragment.imageUtils = imageUtils;
    }

    public static void injectProfileProvider(PartnerFlowFragment fragment, ProfileRepository profileProvider) {
        fragment.profileProvider = profileProvider;
    }

    public static void injectScreenshotUtils(PartnerFlowFragment fragment, ScreenshotCache screenshotUtils) {
        fragment.screenshotUtils = screenshotUtils;
    }
}
