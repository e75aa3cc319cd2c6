package binding

/** A screen whose views are bound to data that can be reloaded on request. */
interface BindingAware {
    /** Binds the views again to the latest data; forceReload asks to bypass cached data. */
    fun refresh(forceReload: Boolean) {}

    /** Binds the views again to the latest data. */
    fun reloadBindings() = refresh(false)

    /** A reload was requested (by broadcast). */
    fun onReloadRequested(forceReload: Boolean) = refresh(forceReload)
}
