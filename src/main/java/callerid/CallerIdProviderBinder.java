/*
 * Copies a ContactRepository, a UserPermissions and an AppPrefs into fields of a CallerIDProvider.
 * Each setter writes one field and does nothing else.
 */
package callerid;

import app.contacts.ContactRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.UserPermissions;

import com.ralmetia.callerid.CallerIDProvider;

public abstract class CallerIdProviderBinder {

    public static void setContactsCache(CallerIDProvider callerIDProvider, ContactRepository contactRepository) {
        callerIDProvider.contactsCache = contactRepository;
    }

    /**
     * A UserPermissions object is stored in the field named config.
     */
    public static void setConfig(CallerIDProvider callerIDProvider, UserPermissions userPermissions) {
        callerIDProvider.config = userPermissions;
    }

    public static void setPrefs(CallerIDProvider callerIDProvider, AppPrefs appPrefs) {
        callerIDProvider.prefs = appPrefs;
    }
}
