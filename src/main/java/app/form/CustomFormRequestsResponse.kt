/*
 * Wraps the list of custom form requests read from a JSON response and exposes one shared parser,
 * built by passing the JSONObject mapper through jsonResponseConverter. Equality, hashing and the
 * string form depend only on the requests list.
 */
package app.form

import app.network2.jsonResponseConverter
import app.util.getMappedList
import org.json.JSONObject

class CustomFormRequestsResponse(val requests: List<CustomFormRequest>) {
    companion object {
        /**
         * Reads the list under "form_requests", mapping each entry with CustomFormRequest.maker.
         */
        private val jsonMapper: (JSONObject) -> CustomFormRequestsResponse = {
            CustomFormRequestsResponse(
                it.getMappedList("form_requests", CustomFormRequest.maker)
            )
        }

        /**
         * Built once in the companion object, so every read of parser returns this same converter
         * instance.
         */
        private val jsonParser = jsonMapper.jsonResponseConverter()

        val parser get() = jsonParser
    }

    override fun toString(): String {
        return "CustomFormRequestsResponse(" +
                "requests=$requests" +
                ")"
    }

    override fun hashCode(): Int {
        return requests.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomFormRequestsResponse) return false
        if (requests != other.requests) return false
        return true
    }
}
