/*
 * Single-method contract applying a two-argument transform in Kotlin suspend form.
 */
package app.datastore;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public interface UpdateAction {
    java.lang.Object update(Function2 transform, Continuation completion);
}
