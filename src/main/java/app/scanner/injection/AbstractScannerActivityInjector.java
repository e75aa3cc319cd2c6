/*
 * Static setters fill the AppPrefs and ScannerUtils fields of an AbstractScannerActivity; because
 * the parameter is the base type, the same methods accept any subclass instance.
 */
package app.scanner.injection;

import app.nexus.settings.AppPrefs;

import com.ralmetia.scanner.controllers.AbstractScannerActivity;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class AbstractScannerActivityInjector {
    public static void injectPrefs(AbstractScannerActivity abstractScannerActivity,
            AppPrefs prefs) {
        abstractScannerActivity.prefs = prefs;
    }

    public static void injectScannerUtils(AbstractScannerActivity abstractScannerActivity, ScannerUtils scannerUtils) {
        abstractScannerActivity.scannerUtils = scannerUtils;
    }
}
