/*
 * Five static setters each assign one collaborator to a public field of a CustomFormFragment: a
 * county-limit repository, a custom strings store, two preference stores and the validator
 * registry. The calls are independent and can be repeated, and the last assignment to a field
 * wins.
 */
package app.dropdown;

import app.loan3.CountyLimitRepository;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.SessionPrefs;

import com.ralmetia.forms.controllers.CustomFormFragment;

// Injector for CustomFormFragment.
public abstract class CustomFormFragmentInjector {
    public static void injectCountyDatabase(CustomFormFragment instance, CountyLimitRepository countyDatabase) {
        instance.countyDatabase = countyDatabase;
    }

    public static void injectCustomResources(CustomFormFragment instance, CustomStringsStore customResources) {
        instance.customResources = customResources;
    }

    public static void injectPrefs(CustomFormFragment instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }

    /**
     * The SessionPrefs argument is stored under stringStore, a field name that does not mention
     * preferences.
     */
    public static void injectStringStore(CustomFormFragment instance, SessionPrefs stringStore) {
        instance.stringStore = stringStore;
    }

    public static void injectValidationManager(CustomFormFragment instance, ValidatorRegistry validationManager) {
        instance.validationManager = validationManager;
    }
}
