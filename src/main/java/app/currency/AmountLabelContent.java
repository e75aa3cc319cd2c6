/*
 * Shows the fixed text "Amount"; TextFieldSingletons wraps INSTANCE as amountLabelLambda, and
 * invoke unboxes the generic call into content.
 */
package app.currency;

import Bb.Function2;
import d0.TextKt;
import k0.Composer;
import ob.Unit;

final class AmountLabelContent implements Function2 {

    public static final AmountLabelContent INSTANCE = new AmountLabelContent();

    public final void content(Composer composer, int changed) {
        // composer.A() replaces drawing only when changed & 11 is 2 and composer.t() holds; e.g.
        // changed 3 masks to 3, so the text is drawn.
        if ((changed & 11) == 2 && composer.t()) {
            composer.A();
        } else {
            TextKt.b("Amount", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }

     @Override
     public Object invoke(Object composer, Object changed) {
         content((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
     }
}
