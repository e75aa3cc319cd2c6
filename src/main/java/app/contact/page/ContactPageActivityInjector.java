/*
 * One static setter places a ProfileRepository into a ContactPageActivity's profileProvider field,
 * accepting null and overwriting any earlier value.
 */
package app.contact.page;

import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.ContactPageActivity;

public abstract class ContactPageActivityInjector {
    public static void injectProfileProvider(ContactPageActivity activity, ProfileRepository profileProvider) {
        activity.profileProvider = profileProvider;
    }
}
