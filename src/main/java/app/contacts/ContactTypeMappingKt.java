package app.contacts;

import Bb.l_2;

import app.contact.AppUserContact;
import app.contact.Borrower;
import app.contact.ExternalContact;
import app.contact.HermesContact;
import app.contact.LoContact;
import app.contact.PhoneContact;
import app.contact.ProspectContact;

import app.contacts.model.ContactType;
import app.contacts.model.PartnerContact;
import app.contacts.model.TeamMemberContact;

import kotlin.NoWhenBranchMatchedException;

public abstract class ContactTypeMappingKt {
    /**
     * Returns the factory for the given contact type, fetched fresh from that type's companion on
     * each call.
     */
    public static final l_2 mapContactType(ContactType type) {
        return resolveContactType(type);
    }

    private static final l_2 resolveContactType(ContactType contactType) {
        l_2 mapper;
        // A null type throws NullPointerException before any case runs.
        switch (contactType) {
            case APP_USER:
                mapper = AppUserContact.COMPANION.factory();
                break;
            // SERVICER maps to LoContact.
            case SERVICER:
                mapper = LoContact.Companion.factory();
                break;
            case PARTNER:
                mapper = PartnerContact.Companion.factory();
                break;
            case PHONE_CONTACT:
                mapper = PhoneContact.Companion.factory();
                break;
            case BORROWER:
                mapper = Borrower.Companion.factory();
                break;
            case EXTERNAL:
                mapper = ExternalContact.FACTORY.factory();
                break;
            case HERMES:
                mapper = HermesContact.FACTORY.factory();
                break;
            case PROSPECT:
                mapper = ProspectContact.Companion.factory();
                break;
            case TEAM_MEMBER:
                mapper = TeamMemberContact.Companion.factory();
                break;
            // Reached only by a ContactType constant without a case here, so each new constant
            // needs its own case.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return mapper;
    }
}
