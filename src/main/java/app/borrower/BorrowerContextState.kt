/*
 * Wraps an optional borrower context with flags marking it changed or invalid.
 */
package app.borrower

data class BorrowerContextState(
    val borrowerContext: BorrowerContext? = null,
    val contextChanged: Boolean = false,
    val contextInvalid: Boolean = false
) {
    companion object{
        /**
         * Matches the no-argument constructor; CONTEXT_INVALID differs only in its flag.
         */
        val DEFAULT = BorrowerContextState(contextChanged = false, contextInvalid = false)
        val CONTEXT_INVALID = BorrowerContextState(contextInvalid = true)
    }
}
