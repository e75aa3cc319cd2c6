/*
 * One static setter, injectTipsHandler, stores AppPrefs in a ScannerTipsActivity's prefs field.
 */
package app.scanner.injection;

import app.nexus.settings.AppPrefs;

import com.ralmetia.scanner.controllers.ScannerTipsActivity;

public abstract class ScannerTipsActivityInjector {
    public static void injectTipsHandler(ScannerTipsActivity scannerTipsActivity,
            AppPrefs prefs) {
        scannerTipsActivity.prefs = prefs;
    }
}
