package app.forms2;

import Bb.p_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

final class PlaceholderHintComposable implements p_2 {

    public static final PlaceholderHintComposable INSTANCE = new PlaceholderHintComposable();

    PlaceholderHintComposable() {
    }

    public final void Content(l_2 composer, int i) {
        // Draws the label unless nothing changed and the composer may skip this group
        if ((i & 11) != 2 || !composer.t()) {
            C0_2.b("I'm the placeholder", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            // Reached only when i & 11 equals 2 and composer.t() is true. For example, i = 6 gives
            // 0110 & 1011 = 0010. No text call happens then.
            composer.A();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }
}
