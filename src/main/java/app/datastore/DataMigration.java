/*
 * Adds to MigrationSource an apply step taking the current data, in Kotlin suspend form.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public interface DataMigration extends MigrationSource {
    java.lang.Object apply(java.lang.Object currentData, Continuation continuation);
}
