/*
 * Given a color, calls IconsKt.EnumIconWithLabel with the title entry of ThemeAccessors' local
 * sizes, that color and a TintDefaults color. It skips when the color is unchanged and skipping is
 * allowed.
 */
package app.preview;

import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import app.animation.IconsKt;
import app.design.ThemeAccessors;
import app.ui3.TintDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class TitleColorSlot implements Function3 {
    public static final TitleColorSlot INSTANCE = new TitleColorSlot();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The boxed Color is unwrapped with x() before the typed overload is called.
        invoke(((Color) p1).x(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long it, Composer composer, int $changed) {
        // If no change bits for the color arrived (mask 14 is zero), the composer decides: 4
        // records a changed color, 2 an unchanged one.
        if (($changed & 14) == 0) {
            $changed |= composer.changed(it) ? 4 : 2;
        }
        // Skipping requires the flags under mask 91 to equal 18 and the composer to be skipping;
        // 18 therefore skips, while 20 (bit 2, color changed) recomposes.
        if (($changed & 91) != 18 || !composer.getSkipping()) {
            // ($changed << 9) & 7168 carries the color's bits 1–3 into bits 10–12, the fourth
            // argument's slot, since 14 << 9 equals 7168.
            IconsKt.EnumIconWithLabel(ThemeAccessors.INSTANCE.getLocalSizes(composer, ThemeAccessors.$stable).getTitle(), null, null, it, TintDefaults.INSTANCE.colors(0.0f, null, composer, TintDefaults.$stable << 6, 3).getColor(), composer, ($changed << 9) & 7168, 6);
            return;
        }
        composer.skipToGroupEnd();
    }
}
