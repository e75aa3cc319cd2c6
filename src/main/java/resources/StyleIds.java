package resources;

/**
 * Style ids named as their callers name them (resources.StyleIds); each hands on to a style of
 * values/docs_styles.xml. Holds only the members its callers use.
 */
public abstract class StyleIds {
    /** The county field's text (CustomFormFragment). */
    public static int county_text_appearance = app.R.style.DocsCountyTextAppearance;
    /** The new scan dialog's theme (NewScanFragment). */
    public static int alertDialogTheme = app.R.style.DocsAlertDialogTheme;
}
