/*
 * Declares a getConfig returning a ContactId and an isReady check.
 */
package app.contact;

import app.contacts.model.ContactId;

public interface ConfigProvider {
    ContactId getConfig();
    boolean isReady();
}
