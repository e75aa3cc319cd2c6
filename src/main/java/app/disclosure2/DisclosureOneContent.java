/*
 * Singleton composable body that shows the ResourceIds2.disclosureOneText string through C0_2.b,
 * while invoke adapts the generic Function2 call to Content.
 */
package app.disclosure2;

import kotlin.jvm.functions.Function2;

import app.graphql.ResourceIds2;

import androidx.compose.ui.res.StringResources_androidKt;

import d0.C0_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class DisclosureOneContent implements Function2 {

    public static final DisclosureOneContent instance = new DisclosureOneContent();

    DisclosureOneContent() {
    }

    /**
     * The mask 11 tests bits 0, 1 and 3 of i, so i = 2 or 6 passes the first test, while i = 3 or
     * 10 fails it and always draws the text.
     */
    public final void Content(Composer composer, int i) {
        // Skip recomposition when nothing has changed
        if ((i & 11) == 2 && composer.t()) {
            composer.A();
        } else {
            // stringResource resolves the text for the current composition, and most remaining
            // arguments are null, zero or false defaults.
            C0_2.b(StringResources_androidKt.stringResource(ResourceIds2.disclosureOneText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
