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
    * Method names do not match the fields they set: contactUtils, contactsRepo, logUtils, helper
    * and userPermissions. Each call overwrites the field, and null is stored as given.
    */
   public static void setShareModel(ShareAppDialog dialog, SharingManager sharingManager) {
      dialog.contactUtils = sharingManager;
   }

   public static void setShareState(ShareAppDialog dialog, ContactsRepository contactsRepository) {
      dialog.contactsRepo = contactsRepository;
   }

   public static void setShareOptions(ShareAppDialog dialog, StatsLogger statsLogger) {
      dialog.logUtils = statsLogger;
   }

   public static void setShareLinks(ShareAppDialog dialog, ProfileRepository profileRepository) {
      dialog.helper = profileRepository;
   }

   public static void setShareTargets(ShareAppDialog dialog, UserPermissions userPermissions) {
      dialog.userPermissions = userPermissions;
   }
}
