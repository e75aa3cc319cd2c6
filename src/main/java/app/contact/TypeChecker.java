/*
 * Tells whether a Contact is a ContactDivider, with the public isSpecialType delegating to a
 * private instanceof check.
 */
package app.contact;

import app.contacts.model.Contact;

import org.jetbrains.annotations.NotNull;

public abstract class TypeChecker {
    public static final boolean isSpecialType(@NotNull Contact contact) {
        return TypeChecker.checkSpecialType(contact);
    }

    private static final boolean checkSpecialType(Contact contact) {
        return contact instanceof ContactDivider;
    }
}
