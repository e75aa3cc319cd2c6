/*
 * Shows the fixed text "0.0"; TextFieldSingletons wraps INSTANCE as zeroLabelLambda, and invoke
 * unboxes the generic call into content.
 */
package app.currency;

import Bb.Function2;
import d0.TextKt;
import k0.Composer;
import ob.Unit;

final class ZeroLabelContent implements Function2 {

    public static final ZeroLabelContent INSTANCE = new ZeroLabelContent();

    public final void content(Composer composer, int changed) {
        // && short-circuits, so composer.t() is consulted only when changed & 11 is 2; changed 0
        // masks to 0 and the text is drawn directly.
        if ((changed & 11) == 2 && composer.t()) {
            composer.A();
        } else {
            TextKt.b("0.0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

     @Override
     public Object invoke(Object composer, Object changed) {
         content((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
     }
}
