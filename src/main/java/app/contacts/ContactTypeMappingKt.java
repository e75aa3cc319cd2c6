/*
 * Picks the function that turns a JSONObject into a Contact for a given ContactType. The public
 * mapContactType delegates to the private switch in resolveContactType, which reads the mapper
 * from the companion object of the matching contact class. Callers then apply the returned
 * Function1 to each JSON record themselves.
 */
package app.contacts;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

import app.contact.AppUserContact;
import app.contact.Borrower;
import app.contact.ExternalContact;
import app.contact.HermesContact;
import app.contact.LOContact;
import app.contact.PhoneContact;
import app.contact.ProspectContact;

import app.contacts.model.Contact;
import app.contacts.model.ContactType;
import app.contacts.model.PartnerContact;
import app.contacts.model.TeamMemberContact;

import kotlin.NoWhenBranchMatchedException;

public abstract class ContactTypeMappingKt {
    public static final Function1<? super JSONObject, ? extends Contact> mapContactType(ContactType type) {
        return resolveContactType(type);
    }

    private static final Function1<? super JSONObject, ? extends Contact> resolveContactType(ContactType contactType) {
        Function1<? super JSONObject, ? extends Contact> mapper;
        // Nine constants are handled, one mapper each, and any ContactType without a case here
        // falls through to the default branch.
        switch (contactType) {
            case APP_USER:
                mapper = AppUserContact.Companion.getFromJsonMapper();
                break;
            case SERVICER:
                mapper = LOContact.Companion.getJsonMapper();
                break;
            case PARTNER:
                mapper = PartnerContact.Companion.getJsonFactory();
                break;
            case PHONE_CONTACT:
                mapper = PhoneContact.Companion.getParser();
                break;
            case BORROWER:
                mapper = Borrower.Companion.getParser();
                break;
            case EXTERNAL:
                mapper = ExternalContact.Companion.getJsonParser();
                break;
            case HERMES:
                mapper = HermesContact.Companion.getJsonParser();
                break;
            case PROSPECT:
                mapper = ProspectContact.Companion.getFromJsonConverter();
                break;
            case TEAM_MEMBER:
                mapper = TeamMemberContact.Companion.getJsonFactory();
                break;
            // Any constant not listed above ends here and raises NoWhenBranchMatchedException, so
            // no null mapper is returned. A null contactType fails before this, with a
            // NullPointerException from the switch itself.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return mapper;
    }
}
