/*
 * Getter-only view of positioned items, placeholder count and total size.
 */
package paging;

public interface ItemList {
    int getStart();
    int getEnd();
    int getPlaceholderCount();
    Object getItem(int position);
    int getSize();
}
