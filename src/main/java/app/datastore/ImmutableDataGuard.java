/*
 * Keeps a value with the hash it had when stored, so checkHashCode can tell whether the value was
 * mutated since; a null value counts as hash 0.
 */
package app.datastore;

public final class ImmutableDataGuard extends ImmutableGuardBase {
    private final int expectedHash;
    private final Object value;

    public ImmutableDataGuard(Object value, int expectedHash, int i) {
        super(i, null);
        this.value = value;
        this.expectedHash = expectedHash;
    }

    // Fails when the held value no longer hashes to the value captured at creation.
    public final void checkHashCode() {
        Object current = this.value;
        // Example: a list that hashed to 31 when stored and hashes to 62 after an add fails here.
        if ((current != null ? current.hashCode() : 0) != this.expectedHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
        }
    }

    public final Object getValue() {
        return this.value;
    }
}
