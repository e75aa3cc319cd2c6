/*
 * Shows the hero_background string through TextKt.b. The boxed invoke unpacks the Composer and
 * flags, and the typed overload skips when the flags mask to 2 under 11 and the composer is
 * skipping.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.graphql.ResourceIds;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class LabelTextSlot implements Function2 {
    public static final LabelTextSlot INSTANCE = new LabelTextSlot();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int $changed) {
        if (($changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String hero_background_ph = StringResources_androidKt.stringResource(ResourceIds.hero_background, composer, 0);
            // In 131070 bit 0 is clear and bits 1–16 are set, so only the string is supplied and
            // sixteen parameters use defaults.
            TextKt.b(hero_background_ph, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }
}
