package app.datastore;

/**
 * The common supertype of the store's wrappers and migration sources; it declares no members of
 * its own.
 */
public interface RadioButtonDefaults {
}
