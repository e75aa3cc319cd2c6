/*
 * Immutable task record: id and guid required, merchant and invoice nullable.
 */
package app.auth

data class NexusPayTask(val id: String,
                        val guid: String,
                        val merchantGuid: String?,
                        val invoiceNumber: String?) {
}
