package app.datastore;

/**
 * The base of the store's held states: carries the version that each state was read at. The
 * second constructor argument is unused (callers pass null).
 */
public abstract class ImmutableGuardBase {
    private final int version;

    public ImmutableGuardBase(int version, Object unused) {
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }
}
