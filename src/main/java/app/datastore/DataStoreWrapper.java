package app.datastore;

import app.common.functions.Function2;
import app.common.functions.Function32;

import app.common.coroutines.Continuation;

public interface DataStoreWrapper extends RadioButtonDefaults {
    /**
     * Exposes the API alongside two update entry points that take different transform types.
     */
    DataStoreApi getApi();

    java.lang.Object updateDataWith(Function2 transform, Continuation completion);

    java.lang.Object updateWith(Function32 transform, Continuation completion);
}
