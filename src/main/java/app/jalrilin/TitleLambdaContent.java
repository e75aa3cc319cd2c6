/*
 * A stateless p_2 singleton. Its invoke passes a composer and a change mask to render, which
 * either returns early or shows the Strings.titleText resource through j1_2.b.
 */
package app.jalrilin;

import Bb.p_2;

import app.account.inject.Strings;

import Y.j1_2;

import Y0.h_2;

import k0.l_2;

import ob.J_2;

final class TitleLambdaContent implements p_2 {
    public static final TitleLambdaContent INSTANCE = new TitleLambdaContent();

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            // Reached only when changed & 0xb equals 2, because 0xb keeps bits 0, 1 and 3. For
            // example, 2 or 6 qualify, while 3 or 10 draw directly.
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        String content = h_2.c(Strings.titleText, composer, 0);
        j1_2.b(content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
