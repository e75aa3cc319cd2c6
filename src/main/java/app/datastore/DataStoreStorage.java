package app.datastore;

import app.common.functions.Function2;

import app.common.coroutines.Continuation;

import app.common.flow.Flow;

/**
 * Exposes the data as a Flow; updates go through a two-argument transform.
 */
public interface DataStoreStorage {
    Flow getData();

    java.lang.Object updateData(Function2 transform, Continuation completion);
}
