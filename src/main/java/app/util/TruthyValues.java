/*
 * Decides truthiness by set membership against fixed strings, Boolean.TRUE and the Integer 1.
 */
package app.util;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class TruthyValues {
    private static final Set<Object> TRUTHY_VALUES;

    static {
        TRUTHY_VALUES = SetsKt.setOf("TRUE", "True", "true", "1", "T", "t", "yes", "y", "Y", Boolean.TRUE, 1);
    }

    public static final boolean isTruthy(Object value) {
        boolean truthy;
        if (value != null) {
            // Membership uses equals, so matching is exact and case-specific. For example, "Yes",
            // " true" and the Long 1L are not truthy, while "y" and Integer 1 are.
            if (!TRUTHY_VALUES.contains(value)) {
                truthy = false;
            } else {
                truthy = true;
            }
        } else {
            truthy = false;
        }
        return truthy;
    }
}
