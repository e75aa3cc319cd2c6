/*
 * Converts store data to and from byte streams: readFrom and writeTo work on an InputStream and an
 * OutputStream in suspend form, and getDefaultValue supplies a default value.
 */
package app.datastore;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface Serializer {
    java.lang.Object getDefaultValue();

    java.lang.Object readFrom(InputStream input, Continuation continuation);

    java.lang.Object writeTo(java.lang.Object v, OutputStream output, Continuation continuation);
}
