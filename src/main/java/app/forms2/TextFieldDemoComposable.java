/*
 * Passes the fixed string "Text Field Demo" to C0_2.b from a shared singleton, and invoke casts
 * its arguments and delegates to Content.
 */
package app.forms2;

import Bb.p_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

final class TextFieldDemoComposable implements p_2 {

    public static final TextFieldDemoComposable INSTANCE = new TextFieldDemoComposable();

    TextFieldDemoComposable() {
    }

    public final void Content(l_2 composer, int i) {
        // Draws the label unless nothing changed and the composer may skip this group
        if ((i & 11) != 2 || !composer.t()) {
            // Runs for i = 8 without calling composer.t(), since 8 & 11 is 8 and the || stops at
            // its first true test.
            C0_2.b("Text Field Demo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
