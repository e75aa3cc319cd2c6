/*
 * Wrapped by AppTheme's typography_text lambda. The boxed invoke unpacks the Composer and the Int
 * flags and delegates to the typed overload, which either skips its group or composes the text.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.graphql.ResourceIds;
import androidx.compose.material3.TextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content with no parameters that shows the hero_title string through TextKt.b.
 */
final class BodyTextSlot implements Function2 {
    public static final BodyTextSlot INSTANCE = new BodyTextSlot();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skip when nothing changed since the last composition.
        if (($changed & 11) == 2 && composer.getSkipping()) {
            // Mask 11 keeps bits 0, 1 and 3, so only 2 skips here; 3 (bit 0 set) or 10 (bit 3 set)
            // recomposes.
            composer.skipToGroupEnd();
        } else {
            String hero_title_ph = StringResources_androidKt.stringResource(ResourceIds.hero_title, composer, 0);
            // 131070 sets bits 1 to 16 and leaves bit 0 clear, so only the text counts as given
            // and the other sixteen parameters take their defaults.
            TextKt.b(hero_title_ph, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }
}
