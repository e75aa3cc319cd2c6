/*
 * Two-state enum, STABLE or UNSTABLE; $ENTRIES holds an EnumEntries list built from values().
 */
package app.bridge;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Stability {
    STABLE,
    UNSTABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
