/*
 * At class load, passes c_2.c a fixed int key, false and a singleton lambda three times, and keeps
 * the results in public static fields. Getters cover the dialog and toolbar objects, while
 * fabContent is reached only through its field.
 */
package app.letters2;

import Bb.p_2;
import Bb.q_2;
import s0.c_2;

public final class ComposableCache {
    public static final ComposableCache INSTANCE;
    public static p_2 toolbarContent;
    public static q_2 dialogContent;
    public static p_2 fabContent;

    static {
        INSTANCE = new ComposableCache();
        ComposableCache.toolbarContent = c_2.c(666168310, false, ToolbarLambda.INSTANCE);
        ComposableCache.dialogContent = c_2.c(2132881842, false, DialogLambda.INSTANCE);
        ComposableCache.fabContent = c_2.c(1100411775, false, FabLambda.INSTANCE);
    }

    public final q_2 getDialogContent() {
        return ComposableCache.dialogContent;
    }

    public final p_2 getToolbarContent() {
        return ComposableCache.toolbarContent;
    }
}
