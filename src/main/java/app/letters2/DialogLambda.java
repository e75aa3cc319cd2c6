/*
 * Singleton three-argument lambda that unboxes a v0_2 color to a long tint and renders x_2.o with
 * that tint and the default icon from the theme sizes.
 */
package app.letters2;

import Bb.q_2;
import E0.v0_2;
import app.animation.x_2;
import k0.l_2;
import app.design.ThemeAccessors;
import app.ui3.e_2;
import ob.J_2;

final class DialogLambda implements q_2 {
    public static final DialogLambda INSTANCE;

    static {
        INSTANCE = new DialogLambda();
    }

    public final void render(long tint, l_2 $composer, int $changed) {
        int $dirty;
        // Unless $changed already has bits in 0xe, $composer.i(tint) picks 4 or 2. Later, $dirty
        // << 9 & 0x1C00 moves those bits (0xe << 9 is 0x1C00) into the argument mask for x_2.o.
        if(($changed & 0xe) == 0) {
            $dirty = $changed | ($composer.i(tint) ? 4 : 2);
        }
        else {
            $dirty = $changed;
        }
        if(($dirty & 91) == 18 && $composer.t()) {
            $composer.A();
            return;
        }
        x_2.o(ThemeAccessors.instance.getLocalSizes($composer, ThemeAccessors.stabilityFlag).getDefaultIcon(), null, null, tint, e_2.a.k(0.0F, null, $composer, e_2.b << 6, 3).b(), $composer, $dirty << 9 & 0x1C00, 6);
    }

    @Override
    public Object invoke(Object color, Object composer, Object changed) {
        this.render(((v0_2)color).x(), ((l_2)composer), ((Number)changed).intValue());
        return J_2.a;
    }
}
