/*
 * Holds one person's name, borrower type and optional contact details; EMPTY is the value used
 * until a borrower is known.
 */
package com.ralmetia.loanApp.lo1003.data

import app.model.BorrowerType

data class LO1003Borrower(
    val name: String,
    val type: BorrowerType,
    val email: String? = null,
    val phone: String? = null,
    val appUserGuid: String? = null,
) {
    companion object {
        val EMPTY = LO1003Borrower("", BorrowerType.UNKNOWN)
    }
}
