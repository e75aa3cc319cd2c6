package app.animation;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.TextKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Content lambda showing a test text.
 */
final class TestTextPreviewContent implements Function2 {
    public static final TestTextPreviewContent INSTANCE = new TestTextPreviewContent();

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0b1011) != 0b0010 || !composer.getSkipping()) {
            TextKt.b("Test", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                    0, 131070);
        } else {
            // Reached only when the masked bits equal 0b0010 and composer.getSkipping() is true. The "Test"
            // text is not emitted then.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed may be any Number; it is narrowed to int.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
