/*
 * A stateless p_2 singleton. Unless render returns early, it calls ConfirmDialogKt.ConfirmDialog
 * with false as its first argument, a null second argument, a boolean callback and a plain
 * callback, and both callbacks only return J_2.a.
 */
package app.jalrilin;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

final class FalseToggleContent implements p_2 {
    public static final FalseToggleContent INSTANCE = new FalseToggleContent();

    private static final J_2 invoke$lambda$0_0(boolean it) { return J_2.a; }

    private static final J_2 invoke$lambda$1_0() { return J_2.a; }

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        // The expression 3456 | 6 evaluates to 3462, and the final argument is 2;
        // TrueToggleContent differs only in passing true first.
        ConfirmDialogKt.ConfirmDialog(false, null, value -> invoke$lambda$0_0((boolean) value), () -> invoke$lambda$1_0(), composer, 3456 | 6, 2);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
