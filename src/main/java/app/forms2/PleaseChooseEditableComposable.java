/*
 * Passes "Please choose something" to C0_2.b from a shared singleton, the same text as
 * PleaseChooseComposable, and invoke delegates to Content.
 */
package app.forms2;

import Bb.p_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

final class PleaseChooseEditableComposable implements p_2 {

    public static final PleaseChooseEditableComposable INSTANCE = new PleaseChooseEditableComposable();

    PleaseChooseEditableComposable() {
    }

    public final void Content(l_2 composer, int i) {
        // Draws the label unless nothing changed and the composer may skip this group
        if ((i & 11) != 2 || !composer.t()) {
            C0_2.b("Please choose something", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.A();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((l_2) obj, ((Number) obj2).intValue());
        // Returns J_2.a after either branch, so callers get the same result whether or not C0_2.b
        // ran.
        return J_2.a;
    }
}
