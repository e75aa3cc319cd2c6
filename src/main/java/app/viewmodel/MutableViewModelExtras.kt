/*
 * Writable extras that start as a copy of another instance's entries.
 */
package app.viewmodel

class MutableViewModelExtras   constructor(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras.EMPTY): ViewModelExtras() {

    /**
     * Copies the entries once, so later changes to the source are not seen.
     */
    init {
        getExtras().putAll(initialExtras.getExtras())
    }

    operator fun set(key: ExtrasKey, t: Any?) {
        getExtras()[key] = t
    }

    override fun get(key: ExtrasKey): Any? {
        return getExtras()[key]
    }

}
