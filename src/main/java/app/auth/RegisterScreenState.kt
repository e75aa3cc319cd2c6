/*
 * Holds the register email field's label and error text, both read through getters.
 */
package app.auth

data class RegisterScreenState(
    private val registerEmailLabel: String,
    private val registerEmailError: String,
) {
    fun getRegisterEmailLabel(): String = registerEmailLabel
    fun getRegisterEmailError(): String = registerEmailError
}
