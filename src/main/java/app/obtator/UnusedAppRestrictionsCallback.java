/*
 * Binder interface for a callback object passed between processes. Stub.asInterface turns a raw
 * IBinder into this type. When the binder already holds an in-process object, that object is
 * returned; otherwise it is wrapped in a Proxy that only hands the binder back.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface
{
    public static abstract class Stub extends Binder implements UnusedAppRestrictionsCallback
    {
        private static class Proxy implements UnusedAppRestrictionsCallback
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }
        }

        public static UnusedAppRestrictionsCallback asInterface(IBinder obj)
        {
            // A null binder maps to a null callback rather than to a Proxy.
            if (obj == null)
            {
                return null;
            }
            // queryLocalInterface returns an object only when one was attached to this binder
            // locally under DESCRIPTOR.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return (local != null
                    && local instanceof UnusedAppRestrictionsCallback)
                            ? (UnusedAppRestrictionsCallback)local : new Proxy(obj);
        }
    }

    /**
     * Replacing each '$' with '.' yields the dotted descriptor that both sides must use when
     * matching the binder.
     */
    static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$','.');
}
