/*
 * Keeps two composable lambda instances, one for the empty placeholder content and one for the
 * test text content, each created once when the class initializes.
 */
package app.animation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singletons.
 */
public final class PreviewSingletons {
    public static final PreviewSingletons INSTANCE = new PreviewSingletons();
    /**
     * These statics are not final, so reassigning one changes what later readers, including
     * getPreviewPlaceholder, get.
     */
    public static Function2 previewPlaceholder = ComposableLambdaKt.composableLambdaInstance(-854522830, false, PlaceholderPreviewContent.INSTANCE);
    public static Function2 previewTest = ComposableLambdaKt.composableLambdaInstance(937289339, false, TestTextPreviewContent.INSTANCE);

    public final Function2 getPreviewPlaceholder() {
        return previewPlaceholder;
    }
}
