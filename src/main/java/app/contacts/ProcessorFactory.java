package app.contacts;

/**
 * Each get() wraps whatever ContactRepository2 the provider returns in a new ContactRepository, so
 * instances are never shared.
 */
public final class ProcessorFactory implements db.c_2 {
    private final kb.a_2 provider;

    public ProcessorFactory(kb.a_2 provider) {
        this.provider = provider;
    }

    public static ProcessorFactory create(kb.a_2 provider) {
        return new ProcessorFactory(provider);
    }

    public static ContactRepository newInstance(ContactRepository2 contactRepository2) {
        return new ContactRepository(contactRepository2);
    }

    @Override
    public ContactRepository get() {
        return newInstance((ContactRepository2) this.provider.get());
    }
}
