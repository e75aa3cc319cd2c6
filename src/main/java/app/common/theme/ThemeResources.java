package app.common.theme;

/**
 * The theme's colour resources that screens read by name.
 */
public abstract class ThemeResources {
    /** The status and navigation bar colour of the dynamic letter screen (DynamicLetterWebViewActivity; loansa_colors.xml). */
    public static int systemBarColor = app.R.color.loansa_system_bar;
}
