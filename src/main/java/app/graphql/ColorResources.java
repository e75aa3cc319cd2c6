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
    /** The loans screens (com.ralmetia.loans.client.activities), under the names each one uses. */
    public static int enterTransition = app.R.anim.transitionEnter;
    public static int exitTransition = app.R.anim.transitionExit;
    public static int enter_transition = app.R.anim.transitionEnter;
    public static int exit_transition = app.R.anim.transitionExit;
    public static int transition_enter = app.R.anim.transitionEnter;
    public static int transition_exit = app.R.anim.transitionExit;
    public static int enterAnimation = app.R.anim.transitionEnter;
    public static int exitAnimation = app.R.anim.transitionExit;
    public static int ENTER_ANIM = app.R.anim.transitionEnter;
    public static int EXIT_ANIM = app.R.anim.transitionExit;
    public static int transitionIn = app.R.anim.transitionEnter;
    public static int transitionOut = app.R.anim.transitionExit;
    /** The VOA account details and refresh error screens: letter-named, each on an animation of its own (values/loans_anims.xml). */
    public static int e = app.R.anim.loans_e;
    public static int f = app.R.anim.loans_f;
    /** The contact screens' open and close transitions (com.ralmetia.contacts.controllers.LicenseActivity, AbstractContactActivity, ...): the app's transition pair. */
    public static int enterAnim = app.R.anim.transitionEnter;
    public static int exitAnim = app.R.anim.transitionExit;
    /** CreditReportsActivity's transition: named as the code reads them, each on an animation of its own (values/money_anims.xml). */
    public static int primaryColor = app.R.anim.money_credit_reports_enter;
    public static int secondaryColor = app.R.anim.money_credit_reports_exit;
    /** The articles, news and RSS item pages' open and close transitions (com.ralmetia.rss.controllers). */
    public static int transition_start = app.R.anim.afl_transition_start;
    public static int transition_end = app.R.anim.afl_transition_end;
    /** The glossary's open and close transitions (com.ralmetia.learn.controllers.GlossaryActivity). */
    public static int primary_color = app.R.anim.afl_transition_start;
    public static int primary_color_variant = app.R.anim.afl_transition_end;
    /** The VOIE page's child screens (VOIEPageFragment): letter-named, each on an animation of its own (values/voie_values.xml). */
    public static int g = app.R.anim.voie_g;
    public static int h = app.R.anim.voie_h;
}
