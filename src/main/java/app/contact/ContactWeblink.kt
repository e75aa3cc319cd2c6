/*
 * Title and URL of a contact link, marked Java-serializable.
 */
package app.contact

import java.io.Serializable

data class ContactWeblink(
    val title: String,
    val url: String
) : Serializable
