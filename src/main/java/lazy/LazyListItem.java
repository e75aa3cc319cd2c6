/*
 * Declares an item of a lazy list: its index, key, sizes, span, lane count and offsets, a
 * selectable flag with a setter, and a place call taking x, y, width and height.
 */
package lazy;

public interface LazyListItem {
    int getMainAxisSize();

    long getPlaceOffset(int index);

    long getOffset();

    int getIndex();

    int getSize();

    int getSpan();

    int getLaneCount();

    Object getKey();

    Object getContentType(int index);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    void place(int x, int y, int width, int height);
}
