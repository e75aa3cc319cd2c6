/*
 * Pairs a custom form type with the button label text for it.
 */
package app.loan.graphql

import loan.model.CustomFormType

data class AllowableCustomFormRequestsFragment(
    val form_type: CustomFormType,
    val button_label: String,
)
