/*
 * Holds a summary of one loan application and builds it from three sources: a raw JSON object, an
 * AppUsersQuery user loan app, or a LoanAppUserFragment user loan app. Each source has a private
 * builder and a public factory lambda, so callers pick the source only by which factory they use.
 * The JSON builder substitutes defaults for absent fields, while both generated-model builders
 * pass nulls through. toMap turns an instance back into a snake_case map.
 */
package app.loan2

import app.graphql.AppUsersQuery
import app.loan.graphql.LoanAppUserFragment
import app.loans3.LoanType
import app.util.DateFormats
import app.util.DateParser
import app.util.getBoolean
import app.util.getDate
import app.util.getInt
import app.util.getStringOrEmpty
import org.json.JSONObject
import java.util.Date

data class LoanAppInfo(
  val id: LoanKey,
  val loanId: String?,
  val submitted: Boolean,
  val submittedAt: Date?,
  val createdAt: Date?,
  val createdAtIndex: Int?,
  val totalPhases: Int?,
  val phasesComplete: Int?,
  val updatedAt: Date?
) {

  /**
   * Only submittedAt is turned into a string here; createdAt and updatedAt go into the map as Date
   * objects, and the id is reduced to its guid.
   */
  fun toMap() = mapOf(
    "id" to id.guid,
    "loan_id" to loanId,
    "submitted" to submitted,
    "submitted_at" to submittedAt?.let { DateFormats.formatWithFallbackParsers(it) },
    "created_at" to createdAt,
    "created_at_index" to createdAtIndex,
    "updated_at" to updatedAt,
    "total_phases" to totalPhases,
    "phases_complete" to phasesComplete
  )

  companion object {

    // Missing counts become 0 here, whereas the model builders below leave them null, so the
    // source decides whether a consumer sees 0 or null.
    private fun fromJson(it: JSONObject): LoanAppInfo {
      return LoanAppInfo(
        id = it.findOrEmpty(LoanType.LOAN_APP, "id"),
        loanId = it.getStringOrEmpty("loan_id"),
        submitted = it.getBoolean("submitted", false),
        submittedAt = DateParser.parseDate(it.getStringOrEmpty("submitted_at")),
        createdAt = it.getDate("created_at"),
        createdAtIndex = it.getInt("created_at_index", 0),
        totalPhases = it.getInt("total_phases", 0),
        phasesComplete = it.getInt("phases_complete", 0),
        updatedAt = it.getDate("updated_at")
      )
    }

    // A null query result still yields an instance: the key gets a "" guid, submitted is false and
    // every other field is null.
    private fun fromResponse(m: AppUsersQuery.User_loan_app?): LoanAppInfo {
      return LoanAppInfo(
        id = LoanKey(LoanType.LOAN_APP, m?.guid ?: ""),
        loanId = m?.loan_id,
        submitted = m?.submitted ?: false,
        submittedAt = m?.submitted_at,
        createdAt = m?.created_at,
        createdAtIndex = m?.created_at_index,
        totalPhases = m?.total_phases,
        phasesComplete = m?.phases_complete,
        updatedAt = m?.updated_at
      )
    }

    // Same mapping as fromResponse, applied to the fragment type; a null argument is handled the
    // same way.
    private fun fromApi(h: LoanAppUserFragment.UserLoanApp?): LoanAppInfo {
      return LoanAppInfo(
        id = LoanKey(LoanType.LOAN_APP, h?.guid ?: ""),
        loanId = h?.loan_id,
        submitted = h?.submitted ?: false,
        submittedAt = h?.submitted_at,
        createdAt = h?.created_at,
        createdAtIndex = h?.created_at_index,
        totalPhases = h?.total_phases,
        phasesComplete = h?.phases_complete,
        updatedAt = h?.updated_at
      )
    }

    val jsonFactory: Function1<JSONObject, LoanAppInfo> = { fromJson(it) }
    val responseFactory: Function1<AppUsersQuery.User_loan_app?, LoanAppInfo> = { fromResponse(it) }
    // The lambda's parameter is non-null even though fromApi also accepts null.
    val apiFactory: Function1<LoanAppUserFragment.UserLoanApp, LoanAppInfo> = { fromApi(it) }
  }
}
