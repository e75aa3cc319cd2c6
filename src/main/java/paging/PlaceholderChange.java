/*
 * Three kinds of change between items and placeholders or their positions.
 */
package paging;

public enum PlaceholderChange {
    ITEM_TO_PLACEHOLDER,
    PLACEHOLDER_TO_ITEM,
    PLACEHOLDER_POSITION_CHANGE
}
