/*
 * Registers a Firebase ObjectEncoder per class, returning a b_2 for chaining.
 */
package e5;

import com.google.firebase.encoders.ObjectEncoder;

public interface b_2 {
    b_2 registerEncoder(Class type, ObjectEncoder encoder);
}
