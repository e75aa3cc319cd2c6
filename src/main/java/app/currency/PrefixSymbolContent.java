/*
 * Draws "$" in the given color with the theme text field style; TextFieldSingletons wraps INSTANCE
 * as prefixSymbolLambda.
 */
package app.currency;

import Bb.Function3;
import E0.Color;
import d0.TextKt;
import k0.Composer;
import ob.Unit;

final class PrefixSymbolContent implements Function3 {

    public static final PrefixSymbolContent INSTANCE = new PrefixSymbolContent();

    public final void content(long color, Composer composer, int changed) {
        // With no bits of 14 set, adds 4 if composer.changed(color), else 2; changed 16 becomes 18
        // (which may skip) or 20, which masks to 16 with 91 and draws.
        if ((changed & 14) == 0) {
            changed |= composer.changed(color) ? 4 : 2;
        }
        if ((changed & 91) == 18 && composer.t()) {
            composer.A();
        } else {
            TextKt.b("$", null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextFieldDefaults.INSTANCE.paddingValues(null, null, null, composer, 3072, 7).getTextFieldTextStyle(), composer, (changed << 6) & 896 | 6, 0, 65530);
        }
    }

     @Override
     public Object invoke(Object color, Object composer, Object changed) {
         content(((Color) color).x(), (Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
     }
}
