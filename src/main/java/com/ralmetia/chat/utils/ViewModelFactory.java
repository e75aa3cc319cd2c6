/*
 * Creates a new ChatNotificationUtils on every get() call from four providers: database,
 * application, repository and user permissions. get() reads each provider once per call, casts the
 * values and passes them in constructor order to provideViewModel, which can also be called
 * directly with ready objects. Nothing is cached, so two calls give two separate instances.
 */
package com.ralmetia.chat.utils;

import app.nexus.settings.UserPermissions;

import android.app.Application;

import com.ralmetia.chat.data.ChatDatabase;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory {
    private final javax.inject.Provider applicationProvider;

    private final javax.inject.Provider databaseProvider;

    private final javax.inject.Provider repositoryProvider;

    private final javax.inject.Provider settingsProvider;

    /**
     * Parameters come in the order database, application, repository, settings, which differs from
     * the field declaration order. create() keeps this parameter order, so callers must pass the
     * providers in this sequence.
     */
    public ViewModelFactory(javax.inject.Provider databaseProvider, javax.inject.Provider applicationProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider settingsProvider) {
        this.databaseProvider = databaseProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ViewModelFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider applicationProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider settingsProvider) {
        return new ViewModelFactory(databaseProvider, applicationProvider, repositoryProvider, settingsProvider);
    }

    public static ChatNotificationUtils provideViewModel(ChatDatabase database, Application application, ChatRepository repository, UserPermissions settings) {
        return new ChatNotificationUtils(database, application, repository, settings);
    }

    @Override
    public ChatNotificationUtils get() {
        // Each raw provider result is cast to the type provideViewModel expects. A provider bound
        // to the wrong type throws ClassCastException here, not when the factory is built.
        return provideViewModel((ChatDatabase) this.databaseProvider.get(), (Application) this.applicationProvider.get(), (ChatRepository) this.repositoryProvider.get(), (UserPermissions) this.settingsProvider.get());
    }
}
