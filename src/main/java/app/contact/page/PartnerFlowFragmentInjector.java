package app.contact.page;

import app.loan3.ImageLoaderHelper;
import app.loan3.ScreenshotCache;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment;

/**
 * Each setter assigns one PartnerFlowFragment field as given; injectStore sets screenshotUtils,
 * and a second call replaces the first value.
 */
public abstract class PartnerFlowFragmentInjector {
    public static void injectContactsApi(PartnerFlowFragment fragment, ImageLoaderHelper imageUtils) {
        fragment.imageUtils = imageUtils;
    }

    public static void injectRepository(PartnerFlowFragment fragment, ProfileRepository profileProvider) {
        fragment.profileProvider = profileProvider;
    }

    public static void injectStore(PartnerFlowFragment fragment, ScreenshotCache screenshotUtils) {
        fragment.screenshotUtils = screenshotUtils;
    }
}
