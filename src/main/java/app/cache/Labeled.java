/*
 * A one-method contract: implementers return their label as a String.
 */
package app.cache;

public interface Labeled {
    String getLabel();
}
