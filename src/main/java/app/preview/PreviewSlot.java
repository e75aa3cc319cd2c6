/*
 * Composes ShareActions with four callbacks, each a static method that does nothing and returns
 * Unit. The group is skipped instead when the flags mask to 2 under 11 and the composer is
 * skipping.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PreviewSlot implements Function2 {
    public static final PreviewSlot INSTANCE = new PreviewSlot();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int $changed) {
        if (($changed & 11) != 2 || !composer.getSkipping()) {
            // 3510 is 6 + 48 + 384 + 3072, the value 6 placed in each of the first four three-bit
            // argument slots, one per callback.
            ShareActionsKtKt.ShareActions(PreviewSlot::invoke$lambda$0, PreviewSlot::invoke$lambda$1, PreviewSlot::invoke$lambda$2, PreviewSlot::invoke$lambda$3, composer, 3510);
            return;
        }
        composer.skipToGroupEnd();
    }

    private static final Unit invoke$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$1() {
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$2() {
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$3() {
        return Unit.INSTANCE;
    }
}
