/*
 * Builds the singleton ProfileRepository from app preferences, session preferences, a profile
 * cache and the Apollo client bound under @AuthenticatedScope.
 */
package app.di

import android.app.Application
import app.network.ApolloClientHolder
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileCache
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class RepositoryModule {

    @Provides
    @Singleton
    open fun provideAccountRepository(
        @ApplicationScope application: Application,
        prefs: AppPrefs,
        sessionStorage: SessionPrefs,
        @AuthenticatedScope networkClient: ApolloClientHolder,
        profileCache: ProfileCache,
    ): ProfileRepository {
        // Dagger resolves networkClient through its @AuthenticatedScope qualifier, so the
        // repository receives that specific ApolloClientHolder binding.
        return ProfileRepository(
            prefs, sessionStorage, networkClient, profileCache
        )
    }
}
