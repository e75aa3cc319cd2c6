package app.credit

import app.network2.JsonBodyUtils

/**
 * Subclasses supply only convertToMap; one shared adapter serves them all.
 */
abstract class ReportMapper {

    abstract fun convertToMap(): Map<String, Any?>

    companion object {

        // Request bodies are built from the map each mapper produces.
        val adapter = JsonBodyUtils.mapRequestConverter { it: ReportMapper -> it.convertToMap() }

    }
}
