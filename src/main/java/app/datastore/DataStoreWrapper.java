/*
 * Extends RadioButtonDefaults with access to a DataStoreApi and two update entry points, taking a
 * two-argument and a three-argument transform, both in suspend form.
 */
package app.datastore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

public interface DataStoreWrapper extends RadioButtonDefaults {
    DataStoreApi getApi();

    java.lang.Object updateDataWith(Function2 transform, Continuation completion);

    java.lang.Object updateWith(Function3 transform, Continuation completion);
}
