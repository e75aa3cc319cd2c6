package borrower.payment

import app.forms3.ValidatedTextFieldState

/**
 * Field state that checks input with isPresent and takes messages from blankFieldError.
 */
class ChargeNameValidator : ValidatedTextFieldState(
    validate = ::isPresent,
    getErrorMessage = ::blankFieldError,
)
