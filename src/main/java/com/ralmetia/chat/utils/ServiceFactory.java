/*
 * Supplies a new ChatNetworkUtils on every get() call, wrapping the ServiceProvider taken from the
 * single injected provider.
 */
package com.ralmetia.chat.utils;

import app.api.ServiceProvider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory {
    private final javax.inject.Provider provider;

    public ServiceFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(javax.inject.Provider provider) {
        return new ServiceFactory(provider);
    }

    public static ChatNetworkUtils provideService(ServiceProvider provider) {
        return new ChatNetworkUtils(provider);
    }

    @Override
    public ChatNetworkUtils get() {
        // If the provider yields anything but a ServiceProvider, the cast throws
        // ClassCastException.
        return provideService((ServiceProvider) this.provider.get());
    }
}
