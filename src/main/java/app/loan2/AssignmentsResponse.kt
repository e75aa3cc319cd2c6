/*
 * Reads the "assignments" array into a list, building each element with Assignment.fromJson, and
 * exposes a shared empty instance and a response converter built from the same factory.
 */
package app.loan2

import app.network2.jsonResponseConverter
import app.util.getMappedList
import org.json.JSONObject

data class AssignmentsResponse(
    val assignments: List<Assignment> = listOf(),
) {
    companion object {
        val EMPTY = AssignmentsResponse()
        val factory: Function1<JSONObject, AssignmentsResponse> = { it.run {
            AssignmentsResponse(
                assignments = getMappedList("assignments", Assignment.fromJson),
            )
        } }

        val adapter = factory.jsonResponseConverter()
    }
}
