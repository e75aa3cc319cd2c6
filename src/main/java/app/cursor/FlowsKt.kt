package app.cursor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * Emits one [Unit] before the values of this [Flow], e.g. so that a query runs once before
 * any change is reported.
 */
fun Flow<Unit>.emitUnitThen(): Flow<Unit> = onStart {
    // onStart runs this before subscribing upstream, so it always comes first.
    emit(Unit)
}
