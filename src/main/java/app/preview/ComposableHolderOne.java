package app.preview;

import s0.c_2;

/**
 * Wraps ComposableOne once under a fixed key; getPreview returns it.
 */
public final class ComposableHolderOne {
    public static final ComposableHolderOne INSTANCE = new ComposableHolderOne();
    public static Bb.p_2 preview = c_2.c(-35242173, false, ComposableOne.instance);

    public final Bb.p_2 getPreview() {
        return preview;
    }
}
