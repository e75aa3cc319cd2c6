/*
 * Singleton Function2 that shows PhotoSourceMenuKt.PhotoSourceMenu with inert callbacks; invoke
 * casts the Composer, unboxes the int and delegates to render. PreviewComposables exposes it as
 * previewTwo, which PreviewComposable8 embeds in renderPdfContent.
 */
package app.preview;

import kotlin.jvm.functions.Function2;
import app.compose.PhotoSourceMenuKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class PreviewComposable7 implements Function2 {
    public static final PreviewComposable7 instance = new PreviewComposable7();

    /**
     * emptyActionOne feeds the first PhotoSourceMenu argument, emptyActionTwo the second and
     * emptyActionThree the third, whatever their declaration order; editing one changes only that
     * slot.
     */
    private static final Unit emptyActionOne() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyActionThree() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyActionTwo() {
        return Unit.INSTANCE;
    }

    PreviewComposable7() {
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
            // All three menu callbacks are no-ops returning Unit.INSTANCE. 438 is passed unchanged. i of 2
            // or 6 may skip.
            PhotoSourceMenuKt.PhotoSourceMenu(() -> emptyActionOne(), () -> emptyActionTwo(), () -> emptyActionThree(), composable, 438);
        }
    }
}
