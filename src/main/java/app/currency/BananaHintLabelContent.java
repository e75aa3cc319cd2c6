/*
 * Shows the fixed prompt "How much is this banana?"; TextFieldSingletons wraps INSTANCE as
 * bananaHintLabelLambda, and invoke unboxes the generic call into content.
 */
package app.currency;

import Bb.Function2;
import d0.TextKt;
import k0.Composer;
import ob.Unit;

final class BananaHintLabelContent implements Function2 {

    public static final BananaHintLabelContent INSTANCE = new BananaHintLabelContent();

    public final void content(Composer composer, int changed) {
        // composer.A() replaces drawing only when changed & 11 is 2 and composer.t() holds; e.g.
        // changed 6 masks to 2, so composer.t() decides.
        if ((changed & 11) == 2 && composer.t()) {
            composer.A();
        } else {
            TextKt.b("How much is this banana?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

     @Override
     public Object invoke(Object composer, Object changed) {
         content((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
     }
}
