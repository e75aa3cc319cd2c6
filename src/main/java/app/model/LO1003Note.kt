/*
 * Pairs non-null note text with an updatedDate; as a data class it gets value equality and copy.
 */
package app.model

import java.util.Date

data class LO1003Note(
    val note: String,
    val updatedDate: Date,
)
