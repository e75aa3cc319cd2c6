/*
 * Extends RadioButtonDefaults with one migrate step run in Kotlin suspend form through a
 * Continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public interface MigrationSource extends RadioButtonDefaults {
    java.lang.Object migrate(Continuation continuation);
}
