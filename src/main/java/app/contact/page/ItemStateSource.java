/*
 * Per-position lookups of an item's label and enabled flag.
 */
package app.contact.page;

public interface ItemStateSource {
    String getItemLabel(int position);

    boolean isItemEnabled(int position);
}
