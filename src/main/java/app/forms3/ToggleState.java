/*
 * Enum of three states whose ENTRIES list is built once from values() at class load.
 */
package app.forms3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToggleState {
    DISABLED,
    ENABLED,
    INVERTED;

    private static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(ToggleState.values());
    }
}
