/*
 * Reads a single loan document from a query response and converts document fragments into LoanDoc
 * objects. mapDocument also uses this converter for each document in a folder.
 */
package unnamed

import A3.g_2
import app.graphql.LoanDocQuery
import app.loan.graphql.LoanDocFragment
import app.loan2.AssignmentStatus
import app.loan2.LoanDoc

/**
 * Returns null when the data, the document or its fragment is missing.
 */
fun extractProfile(response: g_2<*>): LoanDoc? {
    val data = response.c as LoanDocQuery.Data?
    val frag = data?.document?.loanDocFragment
    return frag?.let { mapProfile(it) }
}

fun mapProfile(c: LoanDocFragment): LoanDoc {
    return LoanDoc(
        id = c.id,
        name = c.name ?: "",
        image_url = c.imageUrl,
        guid = c.guid,
        status = AssignmentStatus.parse(c.status) ?: AssignmentStatus.UNDEFINED,
        notes = c.notes ?: "",
        borrower_completed_at = c.borrowerCompletedAt,
        can_view = c.canView ?: false
    )
}
