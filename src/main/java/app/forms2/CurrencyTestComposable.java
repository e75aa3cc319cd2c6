/*
 * Passes the fixed string "Currency Test" to C0_2.b from a shared singleton, and invoke unboxes
 * the int and delegates to Content.
 */
package app.forms2;

import Bb.p_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

final class CurrencyTestComposable implements p_2 {

    public static final CurrencyTestComposable INSTANCE = new CurrencyTestComposable();

    CurrencyTestComposable() {
    }

    public final void Content(l_2 composer, int i) {
        // Draws the label unless nothing changed and the composer may skip this group
        if ((i & 11) != 2 || !composer.t()) {
            // Runs for i = 3 without calling composer.t(), since 3 & 11 is 3 and the || stops at
            // its first true test.
            C0_2.b("Currency Test", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.A();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }
}
