/*
 * A stateless p_2 singleton. Unless render returns early, it calls LogoutDialogKt.LogoutDialog
 * with two callbacks that only return J_2.a, a null third argument and the composer.
 */
package app.jalrilin;

import Bb.p_2;

import k0.l_2;

import ob.J_2;

final class ScaffoldLambdaContent implements p_2 {
    public static final ScaffoldLambdaContent INSTANCE = new ScaffoldLambdaContent();

    private static final J_2 invoke$lambda$0_0() { return J_2.a; }

    private static final J_2 invoke$lambda$1_0() { return J_2.a; }

    public final void render(l_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0x0000000b) == 2) {
            if (composer.t()) {
                composer.A();
                return;
            }
        }
        // The expression 48 | 6 evaluates to 54, and it is passed together with a final argument
        // of 4.
        LogoutDialogKt.LogoutDialog(() -> invoke$lambda$0_0(), () -> invoke$lambda$1_0(), null, composer, 48 | 6, 4);
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        // Throws ClassCastException when a1 is not an l_2 or a2 is not a Number, and throws
        // NullPointerException when a2 is null.
        render((l_2) a1, ((Number) a2).intValue());
        return J_2.a;
    }
}
