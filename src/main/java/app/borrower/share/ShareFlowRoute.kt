/*
 * Route strings for the share flow: the nested graph route, its start screen and its settings
 * screen.
 */
package app.borrower.share

sealed class ShareFlowRoute(val route: String) {
    object BorrowerSimplifiedRoute : ShareFlowRoute("borrower_simplified_share_flow")
    object ShareFlowMainRoute : ShareFlowRoute("share_flow_main")
    object ShareFlowSettingsRoute : ShareFlowRoute("share_flow_settings")
}
