/*
 * Base for key-value extras passed to ViewModel creation; each instance owns its own mutable map.
 */
package app.viewmodel

abstract class ViewModelExtras {
    private val extras: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    abstract fun get(key: ExtrasKey): Any?

    fun getExtras(): MutableMap<ExtrasKey, Any?> = extras

    interface ExtrasKey

    /**
     * Shared singleton whose get always returns null, whatever its map holds.
     */
    class EmptyExtras private constructor() : ViewModelExtras() {
        override fun get(key: ExtrasKey): Any? {
            return null
        }

        companion object {
            val EMPTY: EmptyExtras = EmptyExtras()
        }
    }
}
