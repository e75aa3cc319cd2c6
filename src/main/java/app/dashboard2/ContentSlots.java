package app.dashboard2;

import s0.c_2;

public final class ContentSlots {
    public static final ContentSlots INSTANCE = new ContentSlots();

    /**
     * Each slot is created once when the class loads and wraps one shared, stateless lambda
     * instance.
     */
    public static Bb.p_2 primaryContent = c_2.c(2055299450, false, PrimaryContentLambda.INSTANCE);

    public static Bb.p_2 secondaryContent = c_2.c(-1021388229, false, SecondaryContentLambda.INSTANCE);

    public final Bb.p_2 getPrimaryContent() {
        return primaryContent;
    }

    public final Bb.p_2 getSecondaryContent() {
        return secondaryContent;
    }
}
