/*
 * A single static setter writes a ProfileRepository into LicenseActivity's profileProvider field,
 * without a null check.
 */
package app.contact.page;

import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.LicenseActivity;

public abstract class LicenseActivityInjector {
    public static void injectProfileProvider(LicenseActivity activity, ProfileRepository profileProvider) {
        activity.profileProvider = profileProvider;
    }
}
