package model

/**
 * A request to save a loan app, as LoanRepository's save stream takes it (compared by hashCode).
 */
class SaveRequest
