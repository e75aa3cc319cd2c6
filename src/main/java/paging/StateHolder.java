package paging;

import tb.d_2;

/**
 * Inherits the four listener methods of LoadStateCallback alongside load and getState.
 */
public interface StateHolder extends LoadStateCallback {
    Object load(d_2 $completion);
    Zc.L_2 getState();
}
