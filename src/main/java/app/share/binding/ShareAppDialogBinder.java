/*
 * Five static setters, each writing its second argument into one field of the given dialog, with
 * no checks or other work. The fields are distinct, so the calls may come in any order; the class
 * is abstract and holds no state.
 */
package app.share.binding;

import app.contacts.ContactsRepository;

import app.contacts.cards.SharingManager;

import app.nexus.settings.ProfileRepository;

import app.nexus.settings.UserPermissions;

import app.stats.StatsLogger;

import com.ralmetia.share.dialogs.ShareAppDialog;

// Assigns dependencies to the fields of a ShareAppDialog
public abstract class ShareAppDialogBinder {
   /**
    * Each call overwrites the field, and null is stored as given.
    */
   public static void setContactUtils(ShareAppDialog dialog, SharingManager sharingManager) {
      // A null dialog throws NullPointerException here, as in every setter.
      dialog.contactUtils = sharingManager;
   }

   public static void setContactsRepo(ShareAppDialog dialog, ContactsRepository contactsRepository) {
      dialog.contactsRepo = contactsRepository;
   }

   public static void setLogUtils(ShareAppDialog dialog, StatsLogger statsLogger) {
      dialog.logUtils = statsLogger;
   }

   public static void setHelper(ShareAppDialog dialog, ProfileRepository profileRepository) {
      dialog.helper = profileRepository;
   }

   public static void setUserPermissions(ShareAppDialog dialog, UserPermissions userPermissions) {
      dialog.userPermissions = userPermissions;
   }
}
