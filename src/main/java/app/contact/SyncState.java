/*
 * Four-value enum; ENTRIES caches its constants as a Kotlin EnumEntries list.
 */
package app.contact;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncState {
    SYNCED,
    SYNCING,
    UNKNOWN,
    ERROR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
