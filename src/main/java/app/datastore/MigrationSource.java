package app.datastore;

import app.common.coroutines.Continuation;

public interface MigrationSource extends RadioButtonDefaults {
    /**
     * Takes only a continuation; DataMigration builds its apply step on this interface.
     */
    java.lang.Object migrate(Continuation continuation);
}
