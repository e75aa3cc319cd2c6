/*
 * Assigns a ScannerUtils to an AddDocumentBottomSheet's scannerUtils field, replacing any value
 * already there.
 */
package valvono;

import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet;
import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class SheetScannerBinder {

    public static void attachScannerUtils(AddDocumentBottomSheet instance, ScannerUtils utils) {
        instance.scannerUtils = utils;
    }
}
