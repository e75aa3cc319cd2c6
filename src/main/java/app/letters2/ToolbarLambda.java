/*
 * Singleton lambda that hands C0_2.b the text h_2.c gives for ResourceIds2.toolbarTitle, with
 * every other argument left at null, zero or false. It returns early when ($changed & 0xb) is 2
 * and $composer.t() is true.
 */
package app.letters2;

import Bb.p_2;
import Y0.h_2;
import app.graphql.ResourceIds2;
import d0.C0_2;
import k0.l_2;
import ob.J_2;

final class ToolbarLambda implements p_2 {
    public static final ToolbarLambda INSTANCE;

    static {
        INSTANCE = new ToolbarLambda();
    }

    public final void render(l_2 $composer, int $changed) {
        if(($changed & 0xb) == 2 && $composer.t()) {
            $composer.A();
            return;
        }
        C0_2.b(h_2.c(ResourceIds2.toolbarTitle, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 0x1FFFE);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render(((l_2)composer), ((Number)changed).intValue());
        return J_2.a;
    }
}
