/*
 * A shared factory whose get() builds a fresh ValidatorRegistry on every call; only the factory
 * object itself is a singleton.
 */
package app.dropdown;

import dagger.internal.Factory;

// Factory that creates ValidatorRegistry instances.
public final class CustomFormProvider implements Factory<ValidatorRegistry> {
    public static CustomFormProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ValidatorRegistry createForm() {
        return new ValidatorRegistry();
    }

    @Override
    public ValidatorRegistry get() {
        return createForm();
    }

    private abstract static class SingletonHolder {
        /**
         * This holder class is initialised on the first getInstance() call, and the JVM runs that
         * initialisation exactly once, even across threads.
         */
        private static final CustomFormProvider INSTANCE = new CustomFormProvider();

        static CustomFormProvider getInstance() {
            return INSTANCE;
        }
    }
}
