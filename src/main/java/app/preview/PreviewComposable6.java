package app.preview;

import com.ralmetia.pdf.PdfDocument;

import java.io.File;

import k0.l_2;

import ob.J_2;

/**
 * Body of previewThree, showing the PDF content with fixed test state.
 */
final class PreviewComposable6 implements Bb.p_2 {
    public static final PreviewComposable6 instance = new PreviewComposable6();

    private static final PdfDocument createTestFile() {
        File file = new File("");
        return PdfDocument.factory.open(file);
    }

    private static final J_2 emptyActionThree() {
        return J_2.a;
    }

    private static final J_2 emptyActionTwo() {
        return J_2.a;
    }

    PreviewComposable6() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }

    public final void render(l_2 composable, int i) {
        if ((i & 11) == 2 && composable.t()) {
            composable.A();
        } else {
            // The state holds "Test Document" and "this is a test". getPreviewFive is read at each
            // render, so a reassigned previewFive shows up here. The file supplier runs only if
            // renderPdfContent calls it.
            PdfViewerScreen.renderPdfContent(null, new PdfViewerState(false, "Test Document", "", null, 0, true, false, false, false, "this is a test", false, false, null, 7617, null), () -> createTestFile(), () -> emptyActionTwo(), () -> emptyActionThree(), null, null, PreviewComposables.INSTANCE.getPreviewFive(), composable, 12611008, 97);
        }
    }
}
