/*
 * Singleton three-argument function. invoke unwraps a long from a v0_2 via x(), and Content passes
 * that long to StateWidgetsKt.FormattedText along with only the i & 14 bits.
 */
package app.forms2;

import Bb.q_2;

import E0.v0_2;

import k0.l_2;

import ob.J_2;

import app.currency.StateWidgetsKt;

final class TextSelectionComposable implements q_2 {

    public static final TextSelectionComposable INSTANCE = new TextSelectionComposable();

    TextSelectionComposable() {
    }

    public final void Content(long j, l_2 composer, int i) {
        // Records whether the color argument changed since the last composition
        if ((i & 14) == 0) {
            i |= composer.i(j) ? 4 : 2;
        }
        // For example, with i = 16 and composer.i(j) false, i becomes 18, and 18 & 91 is 18, so
        // composer.t() then decides whether FormattedText is bypassed.
        if ((i & 91) == 18 && composer.t()) {
            composer.A();
        } else {
            StateWidgetsKt.FormattedText(j, null, null, composer, i & 14, 6);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Content(((v0_2) obj).x(), (l_2) obj2, ((Number) obj3).intValue());
        return J_2.a;
    }
}
