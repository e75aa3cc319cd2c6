package borrower.payment

/** How the borrower's payment is made: by card or by bank transfer (ACH). */
enum class PaymentMethod {
    CreditCard,
    ACH,
}
