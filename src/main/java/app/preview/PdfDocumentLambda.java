/*
 * Zero-argument function that captures two strings, four booleans and a PdfViewerViewModel, and on
 * each invoke passes them in constructor order to PdfViewerScreen.openDocument, returning its
 * result. The fields are final, so repeated calls always see the same values.
 */
package app.preview;

public final class PdfDocumentLambda implements kotlin.jvm.functions.Function0 {
    public final String firstText;
    public final boolean firstFlag;
    public final PdfViewerViewModel viewModel;
    public final String secondText;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;

    public PdfDocumentLambda(String firstText, boolean firstFlag, PdfViewerViewModel viewModel, String secondText, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        this.firstText = firstText;
        this.firstFlag = firstFlag;
        this.viewModel = viewModel;
        this.secondText = secondText;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final Object invoke() {
        return PdfViewerScreen.openDocument(this.firstText, this.firstFlag, this.viewModel, this.secondText, this.secondFlag, this.thirdFlag, this.fourthFlag);
    }
}
