/*
 * Converts a boolean to 1 for true and 0 for false.
 */
package app.util;

public abstract class BooleanInts {
    public static final int toInt(boolean value) {
        if (value) {
            return 1;
        }
        return 0;
    }
}
