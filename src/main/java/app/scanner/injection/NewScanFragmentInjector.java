/*
 * Static setters put AppPrefs and ScannerUtils into a NewScanFragment, each as a single unchecked
 * overwrite, in either order.
 */
package app.scanner.injection;

import app.nexus.settings.AppPrefs;

import com.ralmetia.scanner.controllers.NewScanFragment;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class NewScanFragmentInjector {
    public static void injectPrefs(NewScanFragment newScanFragment, AppPrefs prefs) {
        newScanFragment.prefs = prefs;
    }

    public static void injectScannerUtils(NewScanFragment newScanFragment, ScannerUtils scannerUtils) {
        newScanFragment.scannerUtils = scannerUtils;
    }
}
