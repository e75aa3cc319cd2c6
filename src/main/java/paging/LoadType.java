/*
 * Three load kinds, REFRESH, PREPEND and APPEND, in that ordinal order.
 */
package paging;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND;

}
