package app.core.binding

/**
 * A screen that loads its data again when asked (a pull to refresh, a reload broadcast, the result
 * of a screen that changed the data); [forceReload] bypasses cached data.
 */
interface Reloadable {
    fun reload(forceReload: Boolean) {}
}
