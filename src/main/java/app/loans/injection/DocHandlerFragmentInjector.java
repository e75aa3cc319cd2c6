/*
 * Static setters write AppPrefs, ScannerUtils and UserPermissions into a DocHandlerFragment; each
 * call overwrites its field, nulls included, in any order.
 */
package app.loans.injection;

import app.nexus.settings.UserPermissions;

import app.nexus.settings.AppPrefs;

import com.ralmetia.loans.client.fragments.DocHandlerFragment;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class DocHandlerFragmentInjector {
    /**
     * Method names differ from their fields: injectDocHandler fills prefs and injectDocStore fills
     * userPermissions.
     */
    public static void injectDocHandler(DocHandlerFragment docHandlerFragment,
            AppPrefs prefs) {
        docHandlerFragment.prefs = prefs;
    }

    public static void injectScannerUtils(DocHandlerFragment docHandlerFragment, ScannerUtils scannerUtils) {
        docHandlerFragment.scannerUtils = scannerUtils;
    }

    public static void injectDocStore(DocHandlerFragment docHandlerFragment,
            UserPermissions userPermissions) {
        docHandlerFragment.userPermissions = userPermissions;
    }
}
