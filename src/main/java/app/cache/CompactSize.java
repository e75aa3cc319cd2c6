/*
 * A final ObjectCache subclass; its constructor hands n straight to ObjectCache.
 */
package app.cache;

public final class CompactSize extends ObjectCache {
    public CompactSize(int n) {
        super(n);
    }
}
