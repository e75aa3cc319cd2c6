/*
 * One static setter puts a ScannerUtils into a DocReviewActivity's scannerUtils field, replacing
 * any earlier value.
 */
package app.scanner.injection;

import com.ralmetia.scanner.controllers.DocReviewActivity;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class DocReviewActivityInjector {
    public static void injectScannerUtils(DocReviewActivity docReviewActivity, ScannerUtils scannerUtils) {
        docReviewActivity.scannerUtils = scannerUtils;
    }
}
