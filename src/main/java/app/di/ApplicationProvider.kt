/*
 * Dagger module that holds the Application passed to its constructor and supplies it under the
 * @ApplicationScope qualifier.
 */
package app.di

import android.app.Application
import dagger.Module
import dagger.Provides

@Module
open class ApplicationProvider(
    open val application: Application,
) {

    @Provides
    @ApplicationScope
    open fun provideApplication(): Application {
        return application
    }
}
