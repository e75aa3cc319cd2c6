/*
 * Provides five singleton cache-size objects, each built from a single integer: CompactSize,
 * MediumSize and LargeSize receive the shared constant 5, while SmallSize and TinySize receive 3.
 */
package app.di

import app.cache.CompactSize
import app.cache.LargeSize
import app.cache.MediumSize
import app.cache.SmallSize
import app.cache.TinySize
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class ServiceModule {

    companion object {
        /**
         * Changing this value changes the argument of the compact, medium and large providers
         * together, but not the small or tiny ones.
         */
        private const val totalTimeInSeconds = 5
    }

    @Provides
    @Singleton
    open fun provideCounterClient(): CompactSize {
        return CompactSize(totalTimeInSeconds)
    }

    @Provides
    @Singleton
    open fun provideFeedClient(): MediumSize {
        return MediumSize(totalTimeInSeconds)
    }

    @Provides
    @Singleton
    open fun provideSyncClient(): SmallSize {
        return SmallSize(3)
    }

    @Provides
    @Singleton
    open fun provideSearchClient(): LargeSize {
        return LargeSize(totalTimeInSeconds)
    }

    @Provides
    @Singleton
    open fun ProvideMediaClient(): TinySize {
        return TinySize(3)
    }
}
