package loan.model

import com.apollographql.apollo3.api.Optional

/** Input LoanPartnerUpdateType as LoanFilterInputAdapter2 writes it; absent fields are left out. */
data class LoanPartnerUpdate(
    val isBuyerAgent: Boolean,
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanId: Optional<String?> = Optional.Absent,
    val partnerGuid: Optional<String?> = Optional.Absent,
    val partnerId: Optional<String?> = Optional.Absent
)
