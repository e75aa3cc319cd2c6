/*
 * Records when a disclosure assignment was created, started and completed, and any of the three
 * dates may be null.
 */
package loan

import java.util.Date

data class DisclosureAssignment(
        val createdAt: Date?,
        val startedAt: Date?,
        val completedAt: Date?
)
