package app.util

/** A lazy value, computed once on first read (synchronized, like kotlin's lazy). */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

/** A lazy value without locking, for values read on one thread only (screens, views). */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
