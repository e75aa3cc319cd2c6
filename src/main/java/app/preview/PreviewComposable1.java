package app.preview;

import Y.j1_2;

import Y0.h_2;

import k0.l_2;

import ob.J_2;

import app.graphql.ResourceIds2;

/**
 * Body of buttonOne; it draws the ResourceIds2.qh string.
 */
final class PreviewComposable1 implements Bb.p_2 {
    public static final PreviewComposable1 instance = new PreviewComposable1();

    PreviewComposable1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }

    public final void render(l_2 composable, int i) {
        // Mask 11 ignores the bit worth 4, so i of 2 or 6 may skip. i of 3 always renders.
        if ((i & 11) == 2 && composable.t()) {
            composable.A();
        } else {
            j1_2.b(h_2.c(ResourceIds2.qh, composable, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composable, 0, 0, 131070);
        }
    }
}
