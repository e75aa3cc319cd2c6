/*
 * Static setters that each write one dependency straight into a field of a PdfViewerViewModel,
 * replacing any earlier value; they return nothing and do not check for null. Method names differ
 * from the fields they fill: setInputSource stores the EnvironmentManager in fileStore,
 * setOutputSink fills loanRequestUtils, setListener fills passcodeUtils, setPdfHost fills pdfUtils
 * and setSettings fills sessionStorage.
 */
package app.preview;

import app.loan3.LoanCoordinator;
import app.session2.EnvironmentManager;
import app.session2.PasscodeManager;
import app.nexus.settings.SessionPrefs;
import com.ralmetia.pdf.PdfRepository;

public abstract class ViewFieldWriter {
    public static void setInputSource(PdfViewerViewModel pdfViewerViewModel, EnvironmentManager environmentManager) {
        pdfViewerViewModel.fileStore = environmentManager;
    }

    public static void setOutputSink(PdfViewerViewModel pdfViewerViewModel, LoanCoordinator loanCoordinator) {
        pdfViewerViewModel.loanRequestUtils = loanCoordinator;
    }

    public static void setListener(PdfViewerViewModel pdfViewerViewModel, PasscodeManager passcodeManager) {
        pdfViewerViewModel.passcodeUtils = passcodeManager;
    }

    public static void setPdfHost(PdfViewerViewModel pdfViewerViewModel, PdfRepository pdfRepository) {
        pdfViewerViewModel.pdfUtils = pdfRepository;
    }

    public static void setSettings(PdfViewerViewModel pdfViewerViewModel, SessionPrefs sessionPrefs) {
        pdfViewerViewModel.sessionStorage = sessionPrefs;
    }
}
