/*
 * Composable content for a color: it calls IconsKt.EnumIconWithLabel with the label entry of
 * ThemeAccessors' local sizes, the given color and a TintDefaults color. It skips when the color
 * is unchanged and the composer allows it.
 */
package app.preview;

import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import app.animation.IconsKt;
import app.design.ThemeAccessors;
import app.ui3.TintDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class LabelColorSlot implements Function3 {
    public static final LabelColorSlot INSTANCE = new LabelColorSlot();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The Color argument is unwrapped with x() so the overload gets a long.
        invoke(((Color) p1).x(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long it, Composer composer, int $changed) {
        // Mask 14 holds the color's change bits; if the caller left them zero, the composer is
        // asked and 4 (changed) or 2 (same) is OR-ed in.
        if (($changed & 14) == 0) {
            $changed |= composer.changed(it) ? 4 : 2;
        }
        // 91 keeps bits 0, 1, 3, 4 and 6; the skip path needs exactly 18 plus skipping, so 18
        // skips and 20 (color changed) recomposes.
        if (($changed & 91) != 18 || !composer.getSkipping()) {
            // 7168 is 14 << 9, so this moves the color's bits 1–3 up to bits 10–12, matching the
            // fourth argument, it.
            IconsKt.EnumIconWithLabel(ThemeAccessors.INSTANCE.getLocalSizes(composer, ThemeAccessors.$stable).getLabel(), null, null, it, TintDefaults.INSTANCE.colors(0.0f, null, composer, TintDefaults.$stable << 6, 3).getColor(), composer, ($changed << 9) & 7168, 6);
            return;
        }
        composer.skipToGroupEnd();
    }
}
