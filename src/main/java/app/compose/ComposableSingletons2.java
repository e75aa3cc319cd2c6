package app.compose;

import s0.c_2;

public final class ComposableSingletons2 {
    public static final ComposableSingletons2 INSTANCE;
    public static Bb.p_2 lambda2;

    static {
        INSTANCE = new ComposableSingletons2();
        // Wrapped once when the class loads, so every caller of getLambda2 shares the same
        // ContentRenderer-backed instance.
        ComposableSingletons2.lambda2 = c_2.c(581721209, false, (Bb.p_2) ContentRenderer.INSTANCE);
    }

    public final Bb.p_2 getLambda2$lib_snapshotRelease() {
        return ComposableSingletons2.lambda2;
    }
}
