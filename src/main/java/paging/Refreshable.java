/*
 * Single-method contract: refresh takes no arguments and returns nothing.
 */
package paging;

public interface Refreshable {
    void refresh();
}
