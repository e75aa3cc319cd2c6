/*
 * Builds a ContactRepository for dependency injection. On each get() call it takes a
 * ContactRepository2 from its one provider and hands it to newInstance, which wraps it in a new
 * ContactRepository.
 */
package app.contacts;

public final class ProcessorFactory implements dagger.internal.Factory<ContactRepository> {
    private final javax.inject.Provider provider;

    public ProcessorFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ProcessorFactory create(javax.inject.Provider provider) {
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
