/*
 * Registers a Consumer listener with a Context and an Executor, and later unregisters that same
 * listener.
 */
package registration;

import android.content.Context;

import java.util.concurrent.Executor;

import androidx.core.util.Consumer;

public interface CallbackRegistrar {
    void register(Context context, Executor executor, Consumer listener);

    void unregister(Consumer listener);
}
