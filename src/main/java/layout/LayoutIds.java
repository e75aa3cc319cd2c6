/*
 * Holds two mutable static int identifiers that any class can read or write.
 */
package layout;

public abstract class LayoutIds {
    public static int primaryId = 2131362717;
    public static int secondaryId = 2131363269;
}
