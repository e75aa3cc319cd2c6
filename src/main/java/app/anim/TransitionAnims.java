package app.anim;

/**
 * The custom tab's transitions (contact.ui.ContactScreen opens a contact's website in one): the
 * app's transition pair, when the tab opens and when the app comes back. Not final, as the other
 * id holders.
 */
public abstract class TransitionAnims {
    public static int enterAnim = app.R.anim.transitionEnter;
    public static int exitAnim = app.R.anim.transitionExit;
    public static int returnEnterAnim = app.R.anim.transitionEnter;
    public static int returnExitAnim = app.R.anim.transitionExit;
}
