/*
 * ZIP code field that is checked and given error text by the shared isZipCodeValid and
 * zipCodeError functions.
 */
package borrower.payment

import app.forms3.ValidatedTextFieldState

class ZipCodeInput : ValidatedTextFieldState(
    validate = ::isZipCodeValid,
    getErrorMessage = ::zipCodeError,
)
