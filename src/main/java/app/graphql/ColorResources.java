package app.graphql;

/**
 * The transition animations that screens pass to overrideTransitionDefaults (enter, exit), named as
 * their callers name them; each hands on to the activity fade of scviews_anims.xml.
 */
public abstract class ColorResources {
    /** The document list and crop screens (com.ralmetia.scanner.controllers). */
    public static int transitionEnter = app.R.anim.transitionEnter;
    public static int transitionExit = app.R.anim.transitionExit;
    /** The custom form screens (com.ralmetia.forms.controllers.AbstractCustomFormActivity). */
    public static int transitionStart = app.R.anim.transitionEnter;
    public static int transitionEnd = app.R.anim.transitionExit;
    /** DocSendActivity. */
    public static int primary = app.R.anim.transitionEnter;
    public static int primaryDark = app.R.anim.transitionExit;
    /** PdfViewerActivity. */
    public static int screen_primary = app.R.anim.transitionEnter;
    public static int screen_secondary = app.R.anim.transitionExit;
    /** The expert chooser's entering and leaving transitions (HomehubExpertChooserActivity). */
    public static int inTransition = app.R.anim.transitionEnter;
    public static int outTransition = app.R.anim.transitionExit;
}
