package app.preview;

import com.ralmetia.pdf.PdfDocument;

import java.io.File;

import k0.l_2;

import ob.J_2;

/**
 * Body of previewSeven, showing the PDF content with fixed test state.
 */
final class PreviewComposable8 implements Bb.p_2 {
    public static final PreviewComposable8 instance = new PreviewComposable8();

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

    PreviewComposable8() {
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
            // Unlike PreviewComposable6, the state holds no "this is a test" text and sets other
            // flags. getPreviewTwo is read at each render, so a reassigned previewTwo shows up
            // here.
            PdfViewerScreen.renderPdfContent(null, new PdfViewerState(false, "Test Document", "", null, 0, false, false, false, true, null, false, false, null, 7873, null), () -> createTestFile(), () -> emptyActionTwo(), () -> emptyActionThree(), null, null, PreviewComposables.INSTANCE.getPreviewTwo(), composable, 12611008, 97);
        }
    }
}
