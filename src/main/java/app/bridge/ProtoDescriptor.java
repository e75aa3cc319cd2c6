/*
 * Joins b_2 and ProtoSource into one type, declaring no members of its own.
 */
package app.bridge;

import Rb.b_2;

public interface ProtoDescriptor extends b_2, ProtoSource {
}
