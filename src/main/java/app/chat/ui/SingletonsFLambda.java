/*
 * Emits one text from h_2.c(RadioButtonBorder.singletonsFText, composer, 0) via Y's TextKt.b, or
 * calls composer.A() instead; invoke unwraps both arguments and returns Unit.a.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;

import app.chat.res.RadioButtonBorder;

import Y.TextKt;

import Y0.h_2;

import k0.Composer;

import ob.Unit;

final class SingletonsFLambda implements Function2 {
    public static final SingletonsFLambda INSTANCE = new SingletonsFLambda();

    SingletonsFLambda() {
    }

    /**
     * Mask 0xb keeps bits 0, 1 and 3: changed 6 gives 2, which leaves the choice to composer.t(),
     * while changed 0 or 3 always emits the text.
     */
    public final void content(Composer composer, int changed) {
        // Skips when nothing changed and the composer allows skipping.
        if ((changed & 0xb) != 2 || !composer.t()) {
            String text = h_2.c(RadioButtonBorder.singletonsFText, composer, 0);
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.A();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer)composer, ((Number)changed).intValue());
        return Unit.a;
    }
}
