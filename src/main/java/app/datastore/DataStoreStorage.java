/*
 * Minimal store contract: a Flow of the data plus an update applying a two-argument transform in
 * suspend form.
 */
package app.datastore;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DataStoreStorage {
    Flow getData();

    java.lang.Object updateData(Function2 transform, Continuation completion);
}
