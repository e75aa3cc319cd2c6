package app.borrower2;

import app.design.ThemeAccessors;

import Bb.p_2;

import J0.d_2;

import Y.f0_2;

import Y0.i_2;

import k0.l_2;

import ob.J_2;

final class SubHeaderContentLambda implements p_2 {
    public static final SubHeaderContentLambda instance = new SubHeaderContentLambda();

    public final void render(l_2 $composer, int $changed) {
        // Skip when nothing changed and the composer allows skipping
        if (($changed & 11) != 2 || !$composer.t()) {
            // Uses the secondary icon and passes no content description, unlike the header; the
            // flag argument is 48 here instead of 0.
            f0_2.b(i_2.b(d_2.k, ThemeAccessors.instance.getLocalSizes($composer, ThemeAccessors.stabilityFlag).getSecondaryIcon().getResId(), $composer, 8), null, null, 0L, $composer, 48, 12);
        } else {
            $composer.A();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.render((l_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }
}
