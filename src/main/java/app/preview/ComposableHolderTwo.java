package app.preview;

import s0.c_2;

/**
 * Wraps ComposableTwo once under a fixed key; getPreview returns it.
 */
public final class ComposableHolderTwo {
    public static final ComposableHolderTwo INSTANCE = new ComposableHolderTwo();
    public static Bb.p_2 preview = c_2.c(1579333974, false, ComposableTwo.instance);

    public final Bb.p_2 getPreview() {
        return preview;
    }
}
