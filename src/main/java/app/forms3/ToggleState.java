package app.forms3;

import vb.a_2;
import vb.b_2;

public enum ToggleState {
    DISABLED,
    ENABLED,
    INVERTED;

    private static final a_2 ENTRIES;

    static {
        ToggleState[] toggleStateArray = ToggleState.values();
        // ENTRIES follows declaration order. Reordering the constants reorders ENTRIES and changes
        // the ordinals.
        ENTRIES = b_2.a(toggleStateArray);
    }
}
