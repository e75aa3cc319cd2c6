package app.visibility;

import Rb.v0_2;
import Rb.w0_2;

// Visibility of Java members declared `protected static`.
public final class ProtectedStaticModifier extends w0_2 {
    public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier();

    private ProtectedStaticModifier() {
        // true is passed as the second superclass argument.
        super("protected_static", true);
    }

    @Override
    public String b() {
        // The rendered text keeps the keyword protected and puts static only inside a comment.
        return "protected/*protected static*/";
    }

    @Override
    public w0_2 d() {
        return v0_2.g_2.c;
    }
}
