/*
 * Passes the fixed string "Down payment amount (for a $500,000 loan)" to C0_2.b from a shared
 * singleton, and invoke delegates to Content.
 */
package app.forms2;

import Bb.p_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

final class DownPaymentComposable implements p_2 {

    public static final DownPaymentComposable INSTANCE = new DownPaymentComposable();

    DownPaymentComposable() {
    }

    public final void Content(l_2 composer, int i) {
        // Draws the label unless nothing changed and the composer may skip this group
        if ((i & 11) != 2 || !composer.t()) {
            C0_2.b("Down payment amount (for a $500,000 loan)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            // Reached only when i & 11 equals 2 and composer.t() is true. For example, i = 2
            // qualifies. No text call happens then.
            composer.A();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }
}
