package app.ui.layout;

public abstract class CharSequenceUtils {
    /**
     * Passes the range 0 to text.length(). Empty text gives the range 0 to 0.
     */
    public static final boolean isFullRange(c1.d_2 text) {
        return text.n(0, text.length());
    }
}
