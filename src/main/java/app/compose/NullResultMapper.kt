/*
 * A single shared function object that ignores its input and always returns null.
 */
package app.compose

object NullResultMapper : (Any?) -> Nothing? {
    override fun invoke(input: Any?): Nothing? {
        return null
    }
}
