/*
 * A final ObjectCache subclass that adds nothing beyond passing n to ObjectCache.
 */
package app.cache;

public final class SmallSize extends ObjectCache {
    public SmallSize(int n) {
        super(n);
    }
}
