/*
 * Models a disclosure package read from JSON, with its assignments split into the user's list and
 * everyone else's. The companion's jsonDecoder builds an instance from the keys guid, loan_guid,
 * name, due_at, started_at, user_assignments and other_assignments, and jsonEncoder writes a map
 * with those same keys. The counting and filtering methods read only each Assignment's completed
 * flag. Equality and hashing cover all seven constructor fields.
 */
package app.loan2

import app.util.getMappedList
import app.util.getStringOrEmpty
import org.json.JSONObject

class DisclosurePackage(
	val guid: String,
	val loanGuid: String,
	private val name: String,
	private val dueAt: String,
	private val startedAt: String,
	val userAssignments: List<Assignment>,
	val otherAssignments: List<Assignment>
) {

	companion object {
		/**
		 * Exposes the private fromJson as a function value, so callers can pass it wherever a
		 * (JSONObject) -> DisclosurePackage is expected.
		 */
		val jsonDecoder: (JSONObject) -> DisclosurePackage = { fromJson(it) }

		private
		fun fromJson(json: JSONObject): DisclosurePackage {
			// Each assignment list is built by handing its JSON key and Assignment.fromJson to
			// getMappedList, so that helper decides how a missing or malformed array is treated.
			return DisclosurePackage(guid = getStringOrEmpty(json, "guid"),
			                         loanGuid = getStringOrEmpty(json, "loan_guid"),
			                         name = getStringOrEmpty(json, "name"),
			                         dueAt = getStringOrEmpty(json, "due_at"),
			                         startedAt = getStringOrEmpty(json, "started_at"),
			                         userAssignments = getMappedList(json,
			                                                         "user_assignments",
			                                                         Assignment.fromJson),
			                         otherAssignments = getMappedList(json,
			                                                          "other_assignments",
			                                                          Assignment.fromJson)
			)
		}
	}


	fun countCompletedUserAssignments(): Int {
		return userAssignments.count { it.completed }
	}

	fun countCompletedOtherAssignments(): Int {
		return otherAssignments.count { it.completed }
	}

	val userAssignmentCount
		get() = userAssignments.size

	/** The user's assignments still to do, and those done (LoanRequestViewModel's rows). */
	fun pendingRequests(): List<Assignment> = userAssignments.filterNot { it.completed }

	/**
	 * Together with pendingRequests this splits userAssignments by completed, keeping list order.
	 * For example, five assignments with two done give three pending and two completed, so the two
	 * sizes always add up to userAssignmentCount.
	 */
	fun completedRequests(): List<Assignment> = userAssignments.filter { it.completed }

	val otherAssignmentCount
		get() = otherAssignments.size


	override
	/**
	 * Compares every constructor field, including the private ones. The assignment lists are
	 * compared element by element in order, so the same assignments in a different order make two
	 * packages unequal.
	 */
	fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is DisclosurePackage) {
			return false
		}

		if (guid != other.guid) {
			return false
		}
		if (loanGuid != other.loanGuid) {
			return false
		}
		if (name != other.name) {
			return false
		}
		if (dueAt != other.dueAt) {
			return false
		}
		if (startedAt != other.startedAt) {
			return false
		}
		if (userAssignments != other.userAssignments) {
			return false
		}
		if (otherAssignments != other.otherAssignments) {
			return false
		}

		return true
	}

	override
	/**
	 * Combines the same seven fields that equals checks, using the usual 31 multiplier, so equal
	 * packages hash alike.
	 */
	fun hashCode(): Int {
		var result = guid.hashCode()
		result = 31 * result + loanGuid.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + dueAt.hashCode()
		result = 31 * result + startedAt.hashCode()
		result = 31 * result + userAssignments.hashCode()
		result = 31 * result + otherAssignments.hashCode()

		return result
	}

	override
	fun toString(): String {
		return "DisclosurePackage(guid=$guid, loanGuid=$loanGuid, name=$name, dueAt=$dueAt, startedAt=$startedAt, userAssignments=$userAssignments, otherAssignments=$otherAssignments)"
	}

	/**
	 * Uses the same keys that fromJson reads, with each assignment written as the map from
	 * toJsonMap rather than as an Assignment object.
	 */
	fun jsonEncoder(): Map<String, Any?> {
		val guid = "guid" to this.guid
		val loanGuid = "loan_guid" to this.loanGuid
		val name = "name" to this.name
		val dueAt = "due_at" to this.dueAt
		val startedAt = "started_at" to this.startedAt
		val userAssignments = "user_assignments" to this.userAssignments.map { it.toJsonMap() }
		val otherAssignments = "other_assignments" to this.otherAssignments.map { it.toJsonMap() }

		return mapOf(guid, loanGuid, name, dueAt, startedAt, userAssignments, otherAssignments)
	}
}
