package app.borrower2

/**
 * Forwards each call to the wrapped action, unchanged.
 */
internal class ActionDelegate(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
