package binding

/** A screen whose views are bound to data that can be reloaded on request. */
interface BindingAware {
    /** Binds the views again to the latest data. */
    fun reloadBindings() {}

    /** A reload was requested (by broadcast); forceReload asks to bypass cached data. */
    fun onReloadRequested(forceReload: Boolean) = reloadBindings()
}
