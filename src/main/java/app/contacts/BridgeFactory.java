package app.contacts;

import app.nexus.settings.AppPrefs;

/**
 * Each get() makes a fresh ContactMetaStore from the provider's current value. That value must be
 * an AppPrefs, or the cast fails.
 */
public final class BridgeFactory implements db.c_2 {
    private final kb.a_2 provider;

    public BridgeFactory(kb.a_2 provider) {
        this.provider = provider;
    }

    public static BridgeFactory create(kb.a_2 provider) {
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
