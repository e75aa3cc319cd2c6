package app.common.theme;

/**
 * String resource ids of the ui-kit's own texts, held like StringIds: not final, so callers read the
 * field at run time.
 */
public abstract class Strings {
    /** The placeholder of the ui-kit's search field (app.ui2.TextField; core_strings.xml). */
    public static int textFieldPlaceholder = app.R.string.core_text_field_placeholder;
}
