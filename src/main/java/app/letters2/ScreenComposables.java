/*
 * Holds, from class load, one object that c_2.c makes from a fixed key, false and ScreenLambda,
 * exposed by both its field and a getter.
 */
package app.letters2;

import Bb.p_2;
import s0.c_2;

public final class ScreenComposables {
    public static final ScreenComposables INSTANCE;
    public static p_2 contentLambda;

    static {
        INSTANCE = new ScreenComposables();
        ScreenComposables.contentLambda = c_2.c(-1714984467, false, ScreenLambda.INSTANCE);
    }

    public final p_2 getContentLambda() {
        return ScreenComposables.contentLambda;
    }
}
