package flow

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import storage.StorageModule

// Emits every value passed to the registered callback and unregisters when the collector stops.
fun StorageModule.callbackFlow(): Flow<Any?> = kotlinx.coroutines.flow.callbackFlow {
    val illustration = register {
        trySend(it)
    }
    // Suspends until the collector cancels, then unregisters the callback registered above.
    awaitClose { illustration.unregister() }
}
