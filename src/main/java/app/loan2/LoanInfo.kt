/*
 * Models a loan summary that can be built from three sources: a JSONObject, a loan from
 * AppUsersQuery, or a loan from LoanAppUserFragment. The companion exposes one decoder function
 * value per source. Each wraps a private factory that fills absent values with defaults, and the
 * query and fragment factories map the same fields the same way. jsonEncoder turns the model back
 * into a map, equals and hashCode cover all eight constructor fields, and only id, loanMilestones,
 * the two dates and number are public.
 */
package app.loan2

import app.graphql.AppUsersQuery
import app.loan.graphql.LoanAppUserFragment
import app.loans3.LoanType
import app.util.findMappedList
import app.util.getBoolean
import app.util.getDate
import app.util.getDouble
import app.util.getObject
import app.util.getStringOrDefault
import org.json.JSONObject
import java.util.Date

class LoanInfo(
	val id: LoanKey,
	private val property: LoanProperty,
	private val amount: Double,
	val loanMilestones: List<LoanMilestone>?,
	val updatedAt: Date?,
	val createdAt: Date?,
	private val active: Boolean,
	val number: String
) {

	companion object {
		val jsonDecoder: (JSONObject) -> LoanInfo = { fromJson(it) }

		val responseDecoder: (AppUsersQuery.Loan?) -> LoanInfo = { fromResponse(it) }

		val dtoDecoder: (LoanAppUserFragment.Loan?) -> LoanInfo = { fromDto(it) }

		private
		fun fromJson(it: JSONObject): LoanInfo {
			// The id comes from LoanJson.findOrEmpty with LoanType.LOAN, and milestones go through
			// findMappedList with LoanMilestone.jsonFactory. This path passes true to getBoolean
			// for active, whereas the query and fragment paths fall back to false.
			return LoanInfo(id = LoanJson.findOrEmpty(it, LoanType.LOAN, "id"),
			                property = LoanProperty.jsonFactory(getObject(it, "property")),
			                amount = getDouble(it, "amount", 0.0),
			                loanMilestones = findMappedList(it, "loan_milestones", LoanMilestone.jsonFactory),
			                updatedAt = getDate(it, "updated_at"),
			                createdAt = getDate(it, "created_at"),
			                active = getBoolean(it, "active", true),
			                number = getStringOrDefault(it, "loan_number", ""))
		}

		private
		fun fromResponse(loan: AppUsersQuery.Loan?): LoanInfo {
			// A null loan still yields a LoanInfo: guid becomes an empty string, amount 0.0,
			// active false and number empty, while milestones and both dates are null.
			val id = LoanKey(LoanType.LOAN, loan?.guid ?: "")

			val property = LoanProperty.modelFactory(loan?.loan_property?.loanPropertyFragment)

			val amount = loan?.loan_amount ?: 0.0

			// Null entries are dropped before mapping, so a list of three with one null gives two
			// milestones. A null list stays null rather than becoming empty.
			val milestones = loan?.loan_milestones?.filterNotNull()?.map {
				LoanMilestone.modelFactory(it.loanMilestoneFragment)
			}

			val updatedAt = loan?.updated_at

			val createdAt = loan?.created_at

			val active = loan?.active ?: false

			val number = loan?.loan_number ?: ""

			return LoanInfo(id = id,
			                property = property,
			                amount = amount,
			                loanMilestones = milestones,
			                updatedAt = updatedAt,
			                createdAt = createdAt,
			                active = active,
			                number = number)
		}

		private
		/**
		 * Builds the same result as fromResponse, field for field, reading from the fragment type
		 * instead of the query type.
		 */
		fun fromDto(loan: LoanAppUserFragment.Loan?): LoanInfo {
			return LoanInfo(id = LoanKey(LoanType.LOAN, loan?.guid ?: ""),
			                property = LoanProperty.modelFactory(loan?.loan_property?.loanPropertyFragment),
			                amount = loan?.loan_amount ?: 0.0,
			                loanMilestones = loan?.loan_milestones?.filterNotNull()?.map {
				                LoanMilestone.modelFactory(it.loanMilestoneFragment)
			                },
			                updatedAt = loan?.updated_at,
			                createdAt = loan?.created_at,
			                active = loan?.active ?: false,
			                number = loan?.loan_number ?: "")
		}
	}

	override
	fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is LoanInfo) {
			return false
		}

		if (id != other.id) {
			return false
		}
		if (property != other.property) {
			return false
		}
		// Amounts are compared with compareTo rather than ==, which treats NaN as equal to itself
		// and keeps equals in step with amount.hashCode().
		if (amount.compareTo(other.amount) != 0) {
			return false
		}
		if (loanMilestones != other.loanMilestones) {
			return false
		}
		if (updatedAt != other.updatedAt) {
			return false
		}
		if (createdAt != other.createdAt) {
			return false
		}
		if (active != other.active) {
			return false
		}
		if (number != other.number) {
			return false
		}

		return true
	}

	override
	fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + property.hashCode()
		result = 31 * result + amount.hashCode()
		// Nullable fields contribute 0 when null, in line with equals treating two nulls as equal.
		result = 31 * result + (loanMilestones?.hashCode() ?: 0)
		result = 31 * result + (updatedAt?.hashCode() ?: 0)
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		result = 31 * result + active.hashCode()
		result = 31 * result + number.hashCode()

		return result
	}

	override
	fun toString(): String {
		return "LoanInfo(id=$id, property=$property, amount=$amount, loanMilestones=$loanMilestones, updatedAt=$updatedAt, createdAt=$createdAt, active=$active, number=$number)"
	}


	fun jsonEncoder(): Map<String, Any?> {
		// Only the guid of the id is written, so the LoanType in the LoanKey is not part of this
		// map. The dates go in as Date objects, and loan_milestones holds null when loanMilestones
		// is null.
		val id = "id" to this.id.guid
		val property = "property" to this.property.toMap()
		val amount = "amount" to this.amount
		val updatedAt = "updated_at" to this.updatedAt
		val createdAt = "created_at" to this.createdAt
		val milestones = "loan_milestones" to this.loanMilestones?.map { milestone ->
			milestone.toMap()
		}
		val active = "active" to this.active
		val number = "loan_number" to this.number

		return mapOf(id, property, amount, updatedAt, createdAt, milestones, active, number)
	}
}
