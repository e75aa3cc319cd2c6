/*
 * Singleton Function2 that renders PdfViewerScreenKt.renderPdfContent with a fixed PdfViewerState
 * titled "Test Document", a document supplier, two no-op actions and the previewFive lambda, which
 * it reads from PreviewComposables at render time. PreviewComposables exposes this class as
 * previewThree.
 */
package app.preview;

import kotlin.jvm.functions.Function2;
import com.ralmetia.pdf.PdfDocument;

import java.io.File;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class PreviewComposable6 implements Function2 {
    public static final PreviewComposable6 instance = new PreviewComposable6();

    /**
     * Runs on each supplier call, so every call makes a new File and opens a new PdfDocument.
     */
    private static final PdfDocument createTestFile() {
        File file = new File("");
        return PdfDocument.Companion.open(file);
    }

    private static final Unit emptyActionThree() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyActionTwo() {
        return Unit.INSTANCE;
    }

    PreviewComposable6() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composable, int i) {
        if ((i & 11) == 2 && composable.getSkipping()) {
            composable.skipToGroupEnd();
        } else {
            // Unlike PreviewComposable8, this state passes true as its sixth argument and a
            // message string as its tenth.
            PdfViewerScreenKt.renderPdfContent(null, new PdfViewerState(false, "Test Document", "", null, 0, true, false, false, false, "this is a test", false, false, null, 7617, null), () -> createTestFile(), () -> emptyActionTwo(), () -> emptyActionThree(), null, null, PreviewComposables.INSTANCE.getPreviewFive(), composable, 12611008, 97);
        }
    }
}
