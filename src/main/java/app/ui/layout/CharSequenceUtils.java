/*
 * Reports whether any link annotation lies anywhere in the text, checking the full range from 0 to
 * length().
 */
package app.ui.layout;

public abstract class CharSequenceUtils {
    public static final boolean hasLinkAnnotations(androidx.compose.ui.text.AnnotatedString text) {
        return text.hasLinkAnnotations(0, text.length());
    }
}
