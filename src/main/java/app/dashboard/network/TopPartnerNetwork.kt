/*
 * Immutable data class holding a partner's ids, optional contact fields and connected-loan count.
 */
package app.dashboard.network

data class TopPartnerNetwork(
    val id  : String,
    val guid : String,
    val name : String?,
    val lastName : String?,
    val email : String?,
    val profileImgUrl : String?,
    val numConnectedLoans : Int
)
