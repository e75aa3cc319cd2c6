/*
 * A stateless composable lambda singleton. Unless it skips, it hands the string resolved from
 * StringIds.secondaryContentText to j1_2.b.
 */
package app.dashboard2;

import Y.j1_2;

import Y0.h_2;

import kotlin.Unit;

import resources.StringIds;

final class SecondaryContentLambda implements kotlin.jvm.functions.Function2 {
    public static final SecondaryContentLambda INSTANCE = new SecondaryContentLambda();

    SecondaryContentLambda() {
    }

    public final void content(androidx.compose.runtime.Composer composer, int integer) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((integer & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The composer goes into both calls; all remaining arguments to j1_2.b are fixed
            // literals.
            j1_2.b(h_2.c(StringIds.secondaryContentText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return;
        }
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        // The second argument is unboxed through Number, so any boxed numeric type works and is
        // narrowed to int. Unit is always returned.
        content((androidx.compose.runtime.Composer) composer, ((Number) integer).intValue());
        return Unit.INSTANCE;
    }
}
