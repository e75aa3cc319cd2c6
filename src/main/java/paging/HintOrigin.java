/*
 * Three fixed origins, INITIAL, RECEIVER and OTHER, ordered by declaration.
 */
package paging;

public enum HintOrigin {
    INITIAL,
    RECEIVER,
    OTHER
}
