/*
 * Holds the route strings for the contact graph: the entrance route with three query placeholders,
 * and the plain route of its contact destination.
 */
package com.ralmetia.contacts.controllers

import app.contacts.model.ContactId

sealed class ContactRoute(
    val route: String
) {

    data object Entrance : ContactRoute("ContactConnectedEntrance?contactType={contactType}&guid={guid}&id={id}") {
        fun buildRoute(contactId: ContactId?) =
            "ContactConnectedEntrance?contactType=${contactId?.contactType?.key}&guid=${contactId?.guid}&id=${contactId?.id}"
    }

    data object Contact : ContactRoute("ContactConnectedContact")
}
