/*
 * Builds a ContactMetaStore for dependency injection. On each get() call it takes an AppPrefs from
 * its one provider and passes it to newInstance, which calls the ContactMetaStore constructor.
 */
package app.contacts;

import app.nexus.settings.AppPrefs;

public final class BridgeFactory implements dagger.internal.Factory<ContactMetaStore> {
    private final javax.inject.Provider provider;

    public BridgeFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static BridgeFactory create(javax.inject.Provider provider) {
        return new BridgeFactory(provider);
    }

    public static ContactMetaStore newInstance(AppPrefs appPrefs) {
        return new ContactMetaStore(appPrefs);
    }

    @Override
    public ContactMetaStore get() {
        return newInstance((AppPrefs) this.provider.get());
    }
}
