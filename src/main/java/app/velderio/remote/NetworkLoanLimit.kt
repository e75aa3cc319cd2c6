/*
 * One county's loan limit, which can be built and read only inside this module.
 */
package app.velderio.remote

data class NetworkLoanLimit internal constructor(

    internal val stateAbbreviation: String,
    internal val county: String,
    internal val limit1Unit: Int,

)
