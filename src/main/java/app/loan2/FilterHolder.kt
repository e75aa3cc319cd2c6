/*
 * Subclasses supply a map of names to string lists, and the companion wraps toMap in one shared
 * request converter for any holder.
 */
package app.loan2

import app.network2.JsonBodyUtils

abstract class FilterHolder {

    abstract fun toMap(): Map<String, List<String>>

    companion object {
        private val filterDefaults = JsonBodyUtils.mapRequestConverter(::toFilterMap)

        fun getFilterDefaults() = filterDefaults

        private fun toFilterMap(filterHolder1: FilterHolder): Map<String, List<String>> {
            return filterHolder1.toMap()
        }
    }
}
