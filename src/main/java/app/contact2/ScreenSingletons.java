/*
 * Holds two p_2 values, built once at class initialization by passing IconPreviewContent or
 * EmptyPreviewContent to s0.c_2.c with a fixed integer and false; only previewIcon has a getter.
 */
package app.contact2;

import Bb.p_2;

/**
 * Composable lambda singletons.
 */
public final class ScreenSingletons {
    public static final ScreenSingletons INSTANCE = new ScreenSingletons();
    public static p_2 previewIcon = s0.c_2.c(-1931702848, false, IconPreviewContent.INSTANCE);
    public static p_2 previewEmpty = s0.c_2.c(1397660128, false, EmptyPreviewContent.INSTANCE);

    public final p_2 getPreviewIcon() {
        return previewIcon;
    }
}
