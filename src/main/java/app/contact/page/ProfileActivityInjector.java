/*
 * One static setter stores an ImageLoaderHelper in ProfileActivity's imageUtils field, unchecked.
 */
package app.contact.page;

import app.loan3.ImageLoaderHelper;

import com.ralmetia.contacts.controllers.ProfileActivity;

public abstract class ProfileActivityInjector {
    public static void injectImageUtils(ProfileActivity activity, ImageLoaderHelper imageUtils) {
        activity.imageUtils = imageUtils;
    }
}
