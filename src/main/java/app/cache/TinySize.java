/*
 * A final ObjectCache subclass; TinySize(n) simply calls ObjectCache's constructor with n.
 */
package app.cache;

public final class TinySize extends ObjectCache {
    public TinySize(int n) {
        super(n);
    }
}
