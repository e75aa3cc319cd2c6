/*
 * Declares data store operations: clear, snapshot read, a Flow of the data, and updates taking a
 * two-argument or one-argument function, each but getDataFlow in suspend form with a trailing
 * Continuation.
 */
package app.datastore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DataStoreApi {
    java.lang.Object clearData(Continuation completion);

    java.lang.Object getSnapshot(Continuation completion);

    Flow getDataFlow();

    java.lang.Object updateData(Function2 transform, Continuation completion);

    java.lang.Object updateDataSafely(Function1 action, Continuation completion);
}
