/*
 * Names a property's planned disposition, each with a label resource; the companion renders a
 * LiabilityProperty address as text.
 */
package liability

import app.R.string as ResourceIds2

enum class PropertyStatus(val resId: Int) {
    PENDING_SALE(ResourceIds2.property_status_pending_sale),
    RETAIN(ResourceIds2.property_status_retain),
    SOLD(ResourceIds2.property_status_sold),
    ;

    companion object {
        fun formatAddress(prop: LiabilityProperty): String {
            val address = StringBuilder(prop.street1 ?: "")
            if (prop.street2 != null) {
                address.append(", ")
                address.append(prop.street2)
            }
            // The break comes only after a street part; e.g. street1 "12 Elm St", city "Dover",
            // state "DE", zip "19901" gives "12 Elm St\nDover, DE 19901".
            if (prop.street1 != null || prop.street2 != null) {
                address.append("\n")
            }
            if (prop.city != null) {
                address.append(prop.city)
                address.append(", ")
            }
            if (prop.state != null) {
                address.append(prop.state)
                address.append(" ")
            }
            // With every part null the result is empty.
            val zip: String = prop.zip ?: ""
            address.append(zip)
            return address.toString()
        }
    }
}
