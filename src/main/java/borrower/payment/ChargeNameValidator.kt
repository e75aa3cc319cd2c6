package borrower.payment

import app.forms3.ValidatedTextFieldState

/**
 * Field state that checks input with isNameValid and takes messages from nameError.
 */
internal class ChargeNameValidator : ValidatedTextFieldState(
    valueValidator = ::isNameValid,
    errorValidator = ::nameError,
)
