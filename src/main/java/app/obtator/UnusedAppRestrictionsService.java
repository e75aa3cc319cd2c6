/*
 * Binder service interface with one call, registerCallback. A concrete Stub receives incoming
 * transactions in onTransact and checks the interface token. It then reads the callback binder
 * from the parcel, wraps it with UnusedAppRestrictionsCallback.Stub.asInterface and passes it to
 * the subclass's registerCallback.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface
{
    public static abstract class Stub extends Binder implements UnusedAppRestrictionsService
    {

        /**
         * Transaction code the caller must send to reach registerCallback.
         */
        static final int TRANSACTION_registerCallback = 1;

        public Stub()
        {
            // Attaching under DESCRIPTOR lets queryLocalInterface in the same process return this
            // object directly.
            attachInterface(this, UnusedAppRestrictionsService.DESCRIPTOR);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
          String descriptor = UnusedAppRestrictionsService.DESCRIPTOR;
          // Only codes from 1 to 16777215 must carry the interface token; enforceInterface throws
          // if the caller wrote a different one.
          if (code >= 1
                  && code <= 16777215)
          {
              data.enforceInterface(descriptor);
          }
          // This code lies outside the checked range, skips the token check and answers with the
          // descriptor string alone.
          if (code == 1598968902)
          {
              reply.writeString(descriptor);
              return true;
          }
          switch (code)
          {
              case TRANSACTION_registerCallback:
                  // A null binder read from the parcel becomes a null callback; nothing is written
                  // to the reply for this call.
                  registerCallback(UnusedAppRestrictionsCallback.Stub.asInterface(data.readStrongBinder()));
                  return true;
          }
          // Any other code falls through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }

    }

    static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$','.');

    void registerCallback(app.obtator.UnusedAppRestrictionsCallback backportCallback);
}
