/*
 * One static setter stores a ScannerUtils in a DocListActivity's scannerUtils field, overwriting
 * whatever it held.
 */
package app.scanner.injection;

import com.ralmetia.scanner.controllers.DocListActivity;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class DocListActivityInjector {
    public static void injectScannerUtils(DocListActivity docListActivity, ScannerUtils scannerUtils) {
        docListActivity.scannerUtils = scannerUtils;
    }
}
