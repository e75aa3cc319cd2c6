/*
 * Singleton composable body that shows SignScreenOverlay with a fixed WetSignScreenState titled
 * "Disclosure package 2" and three callbacks, each of which only returns Unit. invoke adapts the
 * Function2 call to Content by unboxing the Number flags.
 */
package app.disclosure2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

final class DisclosureThreeContent implements Function2 {

    public static final DisclosureThreeContent instance = new DisclosureThreeContent();
    /**
     * The three action handlers are no-ops, and each returns Unit.INSTANCE so the lambdas built in
     * Content yield Unit.
     */
    private static final Unit onPrimaryAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onTertiaryAction() {
        return Unit.INSTANCE;
    }

    DisclosureThreeContent() {
    }


    public final void Content(Composer composer, int i) {
        // Skip recomposition when nothing has changed
        if ((i & 11) == 2 && composer.t()) {
            composer.A();
        } else {
            SignatureScreenKtKt.SignScreenOverlay(null, new WetSignScreenState("Disclosure package 2", "Needs to be completed", null, null, false), () -> onPrimaryAction(), () -> onSecondaryAction(), () -> onTertiaryAction(), composer, 28096, 1);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
