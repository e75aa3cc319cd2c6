/*
 * Builds a new ChatRepository from four injected providers on every get() call, with no caching in
 * this class. get() reads each provider once per call, casts the values and hands them to
 * provideRepository, which other code can also call directly with objects it already holds.
 */
package com.ralmetia.chat.utils;

import android.app.Application;

import app.api.ServiceProvider;

import com.ralmetia.chat.data.ChatDatabase;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {
    private final javax.inject.Provider applicationProvider;

    private final javax.inject.Provider clientProvider;

    private final javax.inject.Provider databaseProvider;

    private final javax.inject.Provider sessionProvider;

    /**
     * Parameters come in the order database, client, session, application, which is not the field
     * declaration order; create() passes them through unchanged, so each field must receive the
     * provider of the type get() later casts it to.
     */
    public RepositoryFactory(javax.inject.Provider databaseProvider, javax.inject.Provider clientProvider, javax.inject.Provider sessionProvider, javax.inject.Provider applicationProvider) {
        this.databaseProvider = databaseProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.applicationProvider = applicationProvider;
    }

    public static RepositoryFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider clientProvider, javax.inject.Provider sessionProvider, javax.inject.Provider applicationProvider) {
        return new RepositoryFactory(databaseProvider, clientProvider, sessionProvider, applicationProvider);
    }

    public static ChatRepository provideRepository(ChatDatabase database, ServiceProvider client, ChatNetworkUtils service, Application application) {
        return new ChatRepository(database, client, service, application);
    }

    @Override
    public ChatRepository get() {
        // The raw providers are cast here. A binding of the wrong type, such as sessionProvider
        // yielding anything but ChatNetworkUtils, fails with ClassCastException at this call
        // rather than at construction.
        return provideRepository((ChatDatabase) this.databaseProvider.get(), (ServiceProvider) this.clientProvider.get(), (ChatNetworkUtils) this.sessionProvider.get(), (Application) this.applicationProvider.get());
    }
}
