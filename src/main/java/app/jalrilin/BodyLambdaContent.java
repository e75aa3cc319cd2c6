/*
 * A stateless p_2 singleton. Its invoke unpacks a composer and a change mask for render, which
 * either returns early or shows the Strings.bodyText resource as text through j1_2.b.
 */
package app.jalrilin;

import Bb.p_2;

import app.account.inject.Strings;

import Y.j1_2;

import Y0.h_2;

import k0.l_2;

import ob.J_2;

final class BodyLambdaContent implements p_2 {
    public static final BodyLambdaContent INSTANCE = new BodyLambdaContent();

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            // Only a masked value of exactly 2 reaches this check. For example, changed = 6 gives
            // 6 & 0xb = 2, while changed = 10 gives 10 and draws.
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        String content = h_2.c(Strings.bodyText, composer, 0);
        j1_2.b(content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
