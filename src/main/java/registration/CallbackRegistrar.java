package registration;

import android.content.Context;

import java.util.concurrent.Executor;

import G1.a_2;

/**
 * register receives its executor together with the listener; unregister takes the listener alone.
 */
public interface CallbackRegistrar {
    void register(Context context, Executor executor, a_2 listener);

    void unregister(a_2 listener);
}
