/*
 * A final ObjectCache subclass whose constructor forwards n unchanged to ObjectCache.
 */
package app.cache;

public final class MediumSize extends ObjectCache {
    public MediumSize(int n) {
        super(n);
    }
}
