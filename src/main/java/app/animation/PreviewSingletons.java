package app.animation;

import Bb.p_2;

import s0.c_2;

/**
 * Composable lambda singletons.
 */
public final class PreviewSingletons {
    public static final PreviewSingletons INSTANCE = new PreviewSingletons();
    /**
     * Both are built once at class load and shared. previewTest has no getter and is read directly
     * as a field.
     */
    public static p_2 previewPlaceholder = c_2.c(-854522830, false, PlaceholderPreviewContent.INSTANCE);
    public static p_2 previewTest = c_2.c(937289339, false, TestTextPreviewContent.INSTANCE);

    public final p_2 getPreviewPlaceholder() {
        return previewPlaceholder;
    }
}
