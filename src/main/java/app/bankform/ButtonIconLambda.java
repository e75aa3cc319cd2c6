/*
 * Calls IconsKt.EnumIconWithLabel with the theme's icon color, the given color as its fourth
 * argument and an elevation value from CardDefaults, and skips that call when the composer allows
 * it.
 */
package app.bankform;

import app.common.functions.Function3;

import graphics.ColorUtils;

import app.animation.IconsKt;

import app.design.ThemeAccessors;

import app.ui3.CardDefaults;

import core.Unit;

import runtime.Composer;

final class ButtonIconLambda implements Function3<ColorUtils, Composer, Number, Unit> {
    public static final ButtonIconLambda INSTANCE = new ButtonIconLambda();

    public final void Content(long it, Composer composer, int changed) {
        int dirty = changed;
        // Record whether the color argument changed since the last composition
        if ((changed & 14) == 0) {
            // Bit 4 marks a changed color and bit 2 an unchanged one.
            dirty |= composer.changed(it) ? 4 : 2;
        }
        // Example: changed 16 with an unchanged color gives dirty 18, and 91 & 18 is 18, so the
        // group is skipped.
        if ((91 & dirty) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The shift by 9 moves the color bits 1–3 up to bits 10–12 for this call.
            IconsKt.EnumIconWithLabel(ThemeAccessors.instance.getColors(composer, ThemeAccessors.stabilityFlag).iconColor(), null, null, it, CardDefaults.instance.getElevation(0.0f, null, composer, CardDefaults.stabilityFlag << 6, 3).value(), composer, (dirty << 9) & 7168, 6);
        }
    }

    @Override
    public Unit invoke(ColorUtils color, Composer composer, Number num) {
        Content(color.unbox(), composer, num.intValue());
        return Unit.INSTANCE;
    }
}
