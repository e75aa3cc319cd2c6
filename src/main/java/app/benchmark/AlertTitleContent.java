/*
 * A stateless p_2 singleton. Its invoke passes a composer and a change mask to render, which
 * either returns early or shows the ResourceIds2.alertTitleText string through j1_2.b.
 */
package app.benchmark;

import Bb.p_2;

import Y.j1_2;

import app.graphql.ResourceIds2;

import Y0.h_2;

import k0.l_2;

import ob.J_2;

final class AlertTitleContent implements p_2 {
    public static final AlertTitleContent INSTANCE = new AlertTitleContent();

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            // This check is reached only when changed & 0xb equals 2, because 0xb keeps bits 0, 1
            // and 3. For example, changed values of 2 or 6 reach it, while 3 or 10 always draw.
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        String content = h_2.c(ResourceIds2.alertTitleText, composer, 0);
        j1_2.b(content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
