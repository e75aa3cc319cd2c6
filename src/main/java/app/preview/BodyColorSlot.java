/*
 * Composable content taking a color. It calls IconsKt.EnumIconWithLabel with the body entry of
 * ThemeAccessors' local sizes, the given color and a TintDefaults color. It skips instead when the
 * color is unchanged and the composer allows skipping.
 */
package app.preview;

import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import app.animation.IconsKt;
import app.design.ThemeAccessors;
import app.ui3.TintDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class BodyColorSlot implements Function3 {
    public static final BodyColorSlot INSTANCE = new BodyColorSlot();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first argument arrives boxed as Color; x() unwraps it to the long that the typed
        // overload needs.
        invoke(((Color) p1).x(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long it, Composer composer, int $changed) {
        // When the caller gave no change bits for the color (mask 14), the composer is asked, and
        // 4 (changed) or 2 (same) is recorded.
        if (($changed & 14) == 0) {
            $changed |= composer.changed(it) ? 4 : 2;
        }
        // Mask 91 keeps bits 0, 1, 3, 4 and 6; only 18 (bits 1 and 4) with skipping on reaches
        // skipToGroupEnd, e.g. 18 skips but 20 (color changed, bit 2) recomposes.
        if (($changed & 91) != 18 || !composer.getSkipping()) {
            // 14 << 9 is 7168, so the shift moves the color's change bits from bits 1–3 to bits
            // 10–12, the slot of the fourth argument, it.
            IconsKt.EnumIconWithLabel(ThemeAccessors.INSTANCE.getLocalSizes(composer, ThemeAccessors.$stable).getBody(), null, null, it, TintDefaults.INSTANCE.colors(0.0f, null, composer, TintDefaults.$stable << 6, 3).getColor(), composer, ($changed << 9) & 7168, 6);
            return;
        }
        composer.skipToGroupEnd();
    }
}
