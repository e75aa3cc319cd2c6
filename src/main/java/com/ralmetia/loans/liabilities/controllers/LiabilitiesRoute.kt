/*
 * Gives each liabilities destination a fixed route string. registerLiabilitiesGraph registers all
 * of them, with EntranceRoute as the nested graph and ListScreenRoute as its start.
 */
package com.ralmetia.loans.liabilities.controllers

/**
 * The route strings must stay distinct, because the NavController tells destinations apart by
 * them.
 */
sealed class LiabilitiesRoute(val route: String) {
    object ListScreenRoute: LiabilitiesRoute("liabilitiesListScreen")
    object DetailsRoute: LiabilitiesRoute("liabilitiesDetails")
    object EditScreenRoute: LiabilitiesRoute("liabilityEditScreen")
    object EditTypeScreenRoute: LiabilitiesRoute("liabilityEditTypeScreen")
    object AddressListScreenRoute: LiabilitiesRoute("liabilityAddressListScreen")
    object StateSelectScreenRoute: LiabilitiesRoute("liabilityStateSelectScreen")
    object AddAddressScreenRoute: LiabilitiesRoute("liabilityAddAddressScreen")
    object EntranceRoute: LiabilitiesRoute("liabilitiesEntrance")
}
