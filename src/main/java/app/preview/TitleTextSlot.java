/*
 * Renders the hero_cta string with TextKt.b. The boxed invoke unpacks the Composer and Int flags,
 * and the typed overload skips its group when the flags mask to 2 under 11 and the composer is
 * skipping.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.graphql.ResourceIds;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TitleTextSlot implements Function2 {
    public static final TitleTextSlot INSTANCE = new TitleTextSlot();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int $changed) {
        if (($changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String hero_cta_ph = StringResources_androidKt.stringResource(ResourceIds.hero_cta, composer, 0);
            // Mask 131070 (bits 1–16 set, bit 0 clear) supplies only the string and defaults the
            // sixteen parameters that follow.
            TextKt.b(hero_cta_ph, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }
}
