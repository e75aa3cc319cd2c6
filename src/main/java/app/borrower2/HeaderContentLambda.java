/*
 * Reads the current sizes from ThemeAccessors and takes getPrimaryIcon().getResId(). It passes
 * that id with d_2.k through i_2.b, then hands the result to f0_2.b together with h_2.c's result
 * for ResourceIds2.icon_content_description.
 */
package app.borrower2;

import app.design.ThemeAccessors;
import app.graphql.ResourceIds2;

import kotlin.jvm.functions.Function2;

import J0.d_2;

import Y.f0_2;

import Y0.h_2;
import Y0.i_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class HeaderContentLambda implements Function2 {
    public static final HeaderContentLambda instance = new HeaderContentLambda();

    public final void render(Composer $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            f0_2.b(i_2.b(d_2.k, ThemeAccessors.instance.getLocalSizes($composer, ThemeAccessors.stabilityFlag).getPrimaryIcon().getResId(), $composer, 8), h_2.c(ResourceIds2.icon_content_description, $composer, 0), null, 0L, $composer, 0, 12);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts throw ClassCastException unless p1 is a Composer and p2 is a Number.
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
