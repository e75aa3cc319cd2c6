/*
 * Singleton Function2 that renders PdfViewerScreenKt.renderPdfContent with a fixed PdfViewerState
 * titled "Test Document", a document supplier, two no-op actions and the previewTwo lambda, which
 * it reads from PreviewComposables at render time. PreviewComposables exposes this class as
 * previewSeven.
 */
package app.preview;

import kotlin.jvm.functions.Function2;
import com.ralmetia.pdf.PdfDocument;

import java.io.File;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class PreviewComposable8 implements Function2 {
    public static final PreviewComposable8 instance = new PreviewComposable8();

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

    PreviewComposable8() {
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
            // Unlike PreviewComposable6, this state passes false as its sixth argument, true as
            // its ninth and null as its tenth.
            PdfViewerScreenKt.renderPdfContent(null, new PdfViewerState(false, "Test Document", "", null, 0, false, false, false, true, null, false, false, null, 7873, null), () -> createTestFile(), () -> emptyActionTwo(), () -> emptyActionThree(), null, null, PreviewComposables.INSTANCE.getPreviewTwo(), composable, 12611008, 97);
        }
    }
}
