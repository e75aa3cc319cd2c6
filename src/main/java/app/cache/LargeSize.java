package app.cache;

/**
 * Adds nothing to ModelCache, and n goes straight to its constructor.
 */
public final class LargeSize extends ModelCache {
    public LargeSize(int n) {
        super(n);
    }
}
