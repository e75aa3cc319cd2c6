/*
 * Text-field state for routing numbers, using isRoutingNumberValid and routingNumberError.
 */
package borrower.payment

import app.forms3.ValidatedTextFieldState

class RoutingNumberInput : ValidatedTextFieldState(
    validate = ::isRoutingNumberValid,
    getErrorMessage = ::routingNumberError,
)
