/*
 * Follows the same skip-or-render test as HeaderContentLambda, but takes the resource id from
 * getSecondaryIcon(), and f0_2.b receives null as its second argument.
 */
package app.borrower2;

import app.design.ThemeAccessors;

import kotlin.jvm.functions.Function2;

import J0.d_2;

import Y.f0_2;

import Y0.i_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class SubHeaderContentLambda implements Function2 {
    public static final SubHeaderContentLambda instance = new SubHeaderContentLambda();

    public final void render(Composer $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            // Passes 48 where HeaderContentLambda passes 0, since here no second argument is
            // supplied.
            f0_2.b(i_2.b(d_2.k, ThemeAccessors.instance.getLocalSizes($composer, ThemeAccessors.stabilityFlag).getSecondaryIcon().getResId(), $composer, 8), null, null, 0L, $composer, 48, 12);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
