/*
 * Singleton lambda that renders GenerateLetterButton with the base modifier passed through q_2.k
 * with h_2.g(16). Its click handler, noOp, does nothing but return J_2.a. Rendering is skipped
 * when ($changed & 0xb) is 2 and $composer.t() is true.
 */
package app.letters2;

import Bb.p_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.ui.d_2;
import k0.l_2;
import o1.h_2;
import ob.J_2;

final class FabLambda implements p_2 {
    public static final FabLambda INSTANCE;

    static {
        INSTANCE = new FabLambda();
    }

    private static final J_2 noOp() {
        return J_2.a;
    }

    public final void render(l_2 $composer, int $changed) {
        if(($changed & 0xb) == 2 && $composer.t()) {
            $composer.A();
            return;
        }
        GenerateLetterButtonKt.GenerateLetterButton(q_2.k(d_2.e1, h_2.g(16), 0.0F, 2, null), () -> FabLambda.noOp(), $composer, 54, 0);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render(((l_2)composer), ((Number)changed).intValue());
        return J_2.a;
    }
}
