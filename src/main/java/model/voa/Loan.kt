/*
 * Immutable snapshot of a loan's borrower, rate lock, rate info and appraisal values.
 */
package model.voa

import app.quote.RateInfo
import java.util.Date

data class Loan(val borrowerFullName: String, val rateExpirationTime: Date?, val obRateLockingEnabled: Boolean, val isRateLocked: Boolean, val obRateInfo: RateInfo?, val hasAppraisals: Boolean, val appraisalUnreadCount: Int)
