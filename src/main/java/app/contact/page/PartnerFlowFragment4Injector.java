/*
 * One static setter writes UserPermissions into PartnerFlowFragment4's userPermissions field,
 * replacing any earlier value.
 */
package app.contact.page;

import app.nexus.settings.UserPermissions;

import com.ralmetia.contacts.controllers.PartnerFlowFragment4;

public abstract class PartnerFlowFragment4Injector {
    public static void injectUserPermissions(PartnerFlowFragment4 fragment, UserPermissions userPermissions) {
        fragment.userPermissions = userPermissions;
    }
}
