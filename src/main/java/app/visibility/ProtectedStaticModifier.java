/*
 * A single shared Visibility value. The private constructor makes INSTANCE the only object, the
 * super call gives it the name protected_static with a true flag, and normalize() maps it onto the
 * plain Protected visibility.
 */
package app.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

// Visibility of Java members declared `protected static`.
public final class ProtectedStaticModifier extends Visibility {
    public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier();

    private ProtectedStaticModifier() {
        super("protected_static", true);
    }

    @Override
    public String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
