/*
 * Takes a color and passes it, with the caption entry of ThemeAccessors' local sizes and a
 * TintDefaults color, to IconsKt.EnumIconWithLabel. The group is skipped when the color is
 * unchanged and the composer permits it.
 */
package app.preview;

import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import app.animation.IconsKt;
import app.design.ThemeAccessors;
import app.ui3.TintDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class CaptionColorSlot implements Function3 {
    public static final CaptionColorSlot INSTANCE = new CaptionColorSlot();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // x() unwraps the Color box into the raw long carried by the slot.
        invoke(((Color) p1).x(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long it, Composer composer, int $changed) {
        // With no caller-supplied color bits under mask 14, composer.changed decides: 4 marks a
        // new color, 2 an unchanged one.
        if (($changed & 14) == 0) {
            $changed |= composer.changed(it) ? 4 : 2;
        }
        // Only flags masking to 18 under 91, with skipping allowed, skip; for example 18 skips
        // while 20 (bit 2, color changed) recomposes.
        if (($changed & 91) != 18 || !composer.getSkipping()) {
            // Shifting by 9 and masking with 7168 (14 << 9) relocates the color's bits 1–3 to bits
            // 10–12, where the fourth argument's flags go.
            IconsKt.EnumIconWithLabel(ThemeAccessors.INSTANCE.getLocalSizes(composer, ThemeAccessors.$stable).getCaption(), null, null, it, TintDefaults.INSTANCE.colors(0.0f, null, composer, TintDefaults.$stable << 6, 3).getColor(), composer, ($changed << 9) & 7168, 6);
            return;
        }
        composer.skipToGroupEnd();
    }
}
