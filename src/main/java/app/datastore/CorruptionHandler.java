/*
 * Declares a handler that receives a DataStore CorruptionException in the JVM shape of a Kotlin
 * suspend function.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {
    java.lang.Object handle(CorruptionException ex, Continuation continuation);
}
