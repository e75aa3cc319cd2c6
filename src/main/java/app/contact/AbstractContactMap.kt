package app.contact

import app.network2.JsonBodyUtils

abstract class AbstractContactMap {
    companion object {
        private fun toMap(contactMap: AbstractContactMap) = unsupportedMap(contactMap)

        /**
         * Every conversion through this converter reaches unsupportedMap and throws
         * NullPointerException.
         */
        val fallbackParser = JsonBodyUtils.mapRequestConverter(::toMap)

        // The base type has no map form; converting it always fails.
        private fun unsupportedMap(contactMap: AbstractContactMap): Map<String, Any?> {
            throw NullPointerException()
        }
    }
}
