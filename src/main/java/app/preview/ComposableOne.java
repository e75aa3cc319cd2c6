package app.preview;

import Y0.h_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

import app.graphql.ResourceIds2;

/**
 * Body of ComposableHolderOne.preview; it draws ResourceIds2.Yl through C0_2.b.
 */
final class ComposableOne implements Bb.p_2 {
    public static final ComposableOne instance = new ComposableOne();

    ComposableOne() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }

    public final void render(l_2 composable, int i) {
        // Mask 11 ignores the bit worth 4, so i of 2 or 6 may skip.
        if ((i & 11) == 2 && composable.t()) {
            composable.A();
        } else {
            C0_2.b(h_2.c(ResourceIds2.Yl, composable, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070);
        }
    }
}
