package app.common.theme;

/**
 * Set by field initializers, which also run once at class initialization; the fields are not
 * final, so reassignment is possible. b to c skips 2132083089.
 */
public abstract class ColorIds {
    public static int a = 2132083087;
    public static int b = 2132083088;
    public static int c = 2132083090;
    /** The contact lists' tab titles, selected and not (com.ralmetia.contacts.controllers.TabbedContactsActivity): the loan list's tab colours. */
    public static int selectedTabText = app.R.color.loans_tab_text_selected;
    public static int unselectedTabText = app.R.color.loans_tab_text_unselected;
    /** The contact lists' tab titles in ContactsPagerAdapter: the same colours as selectedTabText and unselectedTabText. */
    public static int selectedColor = app.R.color.loans_tab_text_selected;
    public static int unselectedColor = app.R.color.loans_tab_text_unselected;
    /** The VOIE page's refresh icon in dark theme (VOIEPageFragment): letter-named, a colour of its own. */
    public static int P = app.R.color.voie_p;
}
