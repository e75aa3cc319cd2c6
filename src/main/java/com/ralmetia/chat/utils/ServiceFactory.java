package com.ralmetia.chat.utils;

import app.api.ServiceProvider;

import db.Factory;

/**
 * Wraps the ServiceProvider in a new ChatNetworkUtils on each get() call. No instance is kept
 * between calls.
 */
public final class ServiceFactory implements Factory {
    private final inject.Provider provider;

    public ServiceFactory(inject.Provider provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(inject.Provider provider) {
        return new ServiceFactory(provider);
    }

    public static ChatNetworkUtils provideService(ServiceProvider provider) {
        return new ChatNetworkUtils(provider);
    }

    @Override
    public ChatNetworkUtils get() {
        return provideService((ServiceProvider) this.provider.get());
    }
}
