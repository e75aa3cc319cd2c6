/*
 * Calls EmptyStatesKt.EmptyState(null, composer, 0, 1) unless changed masked with 0xb equals 2 and
 * composer.t() returns true, when only composer.A() runs. For example, changed 3 masks to 3 and
 * always renders. invoke unwraps both arguments and returns Unit.a.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;

import app.animation.EmptyStatesKt;

import k0.Composer;

import ob.Unit;

final class SingletonsGLambda4 implements Function2 {
    public static final SingletonsGLambda4 INSTANCE = new SingletonsGLambda4();

    SingletonsGLambda4() {
    }

    public final void content(Composer composer, int changed) {
        // Skips when nothing changed and the composer allows skipping.
        if ((changed & 0xb) != 2 || !composer.t()) {
            EmptyStatesKt.EmptyState(null, composer, 0, 1);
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
