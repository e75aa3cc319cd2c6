/*
 * Extends g0_2 with one accessor, getName, which returns a String name.
 */
package app.bridge;

import Rb.g0_2;

public interface NamedDescriptor extends g0_2 {
    String getName();
}
