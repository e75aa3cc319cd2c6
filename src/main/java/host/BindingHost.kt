package host

/**
 * A screen that the views it hosts can close with a positive result, asking its caller to reload
 * when forceReload is set.
 */
interface BindingHost {
    fun finishWithOk(forceReload: Boolean)
}
