/*
 * One static setter, injectBackStore, writes a UserPermissions into a ScannerBackFragment's
 * userPermissions field.
 */
package app.scanner.injection;

import app.nexus.settings.UserPermissions;

import com.ralmetia.scanner.controllers.ScannerBackFragment;

public abstract class ScannerBackFragmentInjector {
    public static void injectBackStore(ScannerBackFragment scannerBackFragment,
            UserPermissions userPermissions) {
        scannerBackFragment.userPermissions = userPermissions;
    }
}
