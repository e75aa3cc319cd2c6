/*
 * Names the destination routes used by the terms navigation graph.
 */
package app.login

sealed class ModalRoute(val route: String) {
    data object TermsAndConditionsRoute :  ModalRoute("termsAndConditions")
    data object LinkModal : ModalRoute("linkModal")
}
