package app.contact;

import vb.b_2;

/**
 * Declaration order sets each ordinal and the order of values(), so reordering constants changes
 * both.
 */
public enum SyncState {
    SYNCED,
    SYNCING,
    UNKNOWN,
    ERROR;

    /**
     * Built once at class initialization from the array values() returns, in declaration order.
     */
    private static final vb.a_2 ENTRIES = b_2.a(values());
}
