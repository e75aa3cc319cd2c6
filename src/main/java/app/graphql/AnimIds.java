package app.graphql;

/**
 * Animation ids named as their callers name them (app.graphql.AnimIds). Holds only the members its
 * callers use.
 */
public abstract class AnimIds {
    /** The custom tab's enter animation and the opening screen's exit (app.util.ActivityHelpersKt). */
    public static int g = app.R.anim.g;
    public static int h = app.R.anim.h;
}
