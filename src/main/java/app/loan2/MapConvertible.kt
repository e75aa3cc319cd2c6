/*
 * Abstract base whose companion offers toMap, a public wrapper around the private convertToMap,
 * and a request serializer built from toMap with JsonBodyUtils.mapRequestConverter.
 */
package app.loan2

import app.network2.JsonBodyUtils

abstract class MapConvertible {
    companion object {
        // Always throws NullPointerException.
        private fun convertToMap(it: MapConvertible): Map<String, Any> {
            return throw NullPointerException()
        }

        fun toMap(it: MapConvertible): Map<String, Any> {
            return convertToMap(it)
        }
        val serializer = JsonBodyUtils.mapRequestConverter { it: MapConvertible -> toMap(it) }
    }

}
