/*
 * Picks, for a ContactType, the l_2 object that the matching contact class exposes through its
 * companion or factory getter; mapRole is the public entry and resolveRole does the switch.
 */
package app.contact;

import Bb.l_2;

import app.contacts.model.ContactType;
import app.contacts.model.PartnerContact;
import app.contacts.model.TeamMemberContact;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public abstract class RoleMapper {
    @NotNull
    public static final l_2 mapRole(@NotNull ContactType type) {
        return resolveRole(type);
    }

    @NotNull
    private static final l_2 resolveRole(ContactType type) {
        l_2 mapper;
        // Switching on a null type throws NullPointerException before any case runs; any constant
        // outside the nine listed cases reaches default and throws NoWhenBranchMatchedException.
        switch(type) {
            case APP_USER: {
                mapper = AppUserContact.COMPANION.getMapper();
                break;
            }
            case SERVICER: {
                // Example: mapRole(SERVICER) returns whatever LoContact.COMPANION.getMapper()
                // gives at that moment, since the getter is called anew on every call.
                mapper = LoContact.COMPANION.getMapper();
                break;
            }
            case PARTNER: {
                mapper = PartnerContact.Companion.getJsonFactory();
                break;
            }
            case PHONE_CONTACT: {
                mapper = PhoneContact.Companion.getParser();
                break;
            }
            case BORROWER: {
                mapper = Borrower.Companion.getParser();
                break;
            }
            case EXTERNAL: {
                mapper = ExternalContact.FACTORY.getMapper();
                break;
            }
            case HERMES: {
                mapper = HermesContact.FACTORY.getMapper();
                break;
            }
            case PROSPECT: {
                mapper = ProspectContact.Companion.getFromJsonConverter();
                break;
            }
            case TEAM_MEMBER: {
                mapper = TeamMemberContact.Companion.getJsonFactory();
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return mapper;
    }
}
