/*
 * Supplies one shared OkHttpClient with 60-second connect, write and read timeouts and two
 * application interceptors.
 */
package app.di

import app.network.interceptor.AuthHeaderInterceptor
import app.progress.ProgressInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
open class NetworkModule {

    @Provides
    @Singleton
    open fun provideOkHttpClient(snInterceptor: AuthHeaderInterceptor, progressInterceptor: ProgressInterceptor): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added, so the auth
        // interceptor handles each request before the progress interceptor sees it.
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(snInterceptor)
            .addInterceptor(progressInterceptor)
            .build()
    }
}
