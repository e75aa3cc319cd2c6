package app.animation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Content lambda that renders nothing.
 */
final class PlaceholderPreviewContent implements Function2 {
    public static final PlaceholderPreviewContent INSTANCE = new PlaceholderPreviewContent();

    /**
     * Draws nothing in either branch. composer.skipToGroupEnd() runs only when the masked bits equal 0b0010
     * and composer.getSkipping() is true.
     */
    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0b1011) == 0b0010 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
