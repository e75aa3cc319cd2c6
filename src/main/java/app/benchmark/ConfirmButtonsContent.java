/*
 * A stateless p_2 singleton. Unless render returns early, it calls RunScreenKt.runScreen with a
 * null first argument, four callbacks that only return J_2.a, the composer and the fixed ints
 * 28080 and 1.
 */
package app.benchmark;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

final class ConfirmButtonsContent implements p_2 {
    public static final ConfirmButtonsContent INSTANCE = new ConfirmButtonsContent();

    /**
     * Each of these four static methods is referenced by one lambda at the runScreen call, and
     * none of them has a side effect.
     */
    private static final J_2 invoke$lambda$0_0() { return J_2.a; }

    private static final J_2 invoke$lambda$1_0() { return J_2.a; }

    private static final J_2 invoke$lambda$2_0() { return J_2.a; }

    private static final J_2 invoke$lambda$3_0() { return J_2.a; }

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        RunScreenKt.runScreen(null, () -> invoke$lambda$0_0(), () -> invoke$lambda$1_0(), () -> invoke$lambda$2_0(), () -> invoke$lambda$3_0(), composer, 28080, 1);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
