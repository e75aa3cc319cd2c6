/*
 * One static setter stores a LinksRepository in PartnerFlowFragment3's linkUtils field, unchecked.
 */
package app.contact.page;

import app.contacts.cards.LinksRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment3;

public abstract class PartnerFlowFragment3Injector {
    public static void injectLinkUtils(PartnerFlowFragment3 fragment, LinksRepository linkUtils) {
        fragment.linkUtils = linkUtils;
    }
}
