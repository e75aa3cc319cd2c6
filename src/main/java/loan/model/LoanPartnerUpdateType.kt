package loan.model

import A3.D_2

/**
 * Input for updating a loan partner; the optional fields default to absent.
 */
data class LoanPartnerUpdateType (
    val is_buyer_agent: Boolean,
    val loan_guid: D_2<String?> = D_2.a_2.b,
    val loan_id: D_2<String?> = D_2.a_2.b,
    val partner_guid: D_2<String?> = D_2.a_2.b,
    val partner_id: D_2<String?> = D_2.a_2.b
)
