/*
 * Abstract class with no fields or methods; it cannot be instantiated.
 */
package app.contact.page;

public abstract class ContactsInjectorBase {
}
