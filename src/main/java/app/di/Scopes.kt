package app.di

import javax.inject.Qualifier

/** Marks the Application of the app (ApplicationProvider). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

/** Marks the network client that carries the signed-in user's authorization. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticatedScope
