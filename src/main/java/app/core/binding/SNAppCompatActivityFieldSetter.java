/*
 * Static setters that store a CustomStringsStore, StatsLogger or UserPermissions into the matching
 * field of a given SNAppCompatActivity. Each assignment replaces any earlier value and does no
 * null check.
 */
package app.core.binding;

import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

import com.ralmetia.core.controllers.SNAppCompatActivity;

public abstract class SNAppCompatActivityFieldSetter {
    public static void setLocalizedStrings(SNAppCompatActivity instance, CustomStringsStore finder) {
        instance.localizedStrings = finder;
    }

    public static void setLogUtils(SNAppCompatActivity instance, StatsLogger finder) {
        instance.logUtils = finder;
    }

    public static void setUserPermissions(SNAppCompatActivity instance, UserPermissions finder) {
        instance.userPermissions = finder;
    }
}
