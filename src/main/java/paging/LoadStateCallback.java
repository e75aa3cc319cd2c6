/*
 * Adds, sets per load type, removes and clears load-state listeners.
 */
package paging;

public interface LoadStateCallback {
    void addListener(LoadStateListener loadStateListener);
    void setLoadState(LoadType loadType, LoadStateListener loadStateListener);
    void removeListener(LoadStateListener loadStateListener);
    void clear();
}
