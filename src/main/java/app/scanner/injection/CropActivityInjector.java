/*
 * Static setters write AppPrefs and ScannerUtils into a CropActivity, each replacing the previous
 * value independently of the other.
 */
package app.scanner.injection;

import app.nexus.settings.AppPrefs;

import com.ralmetia.scanner.controllers.CropActivity;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class CropActivityInjector {
    public static void injectPrefs(CropActivity cropActivity, AppPrefs prefs) {
        cropActivity.prefs = prefs;
    }

    public static void injectScannerUtils(CropActivity cropActivity, ScannerUtils scannerUtils) {
        cropActivity.scannerUtils = scannerUtils;
    }
}
