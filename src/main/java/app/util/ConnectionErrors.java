/*
 * Reports whether a throwable is one of five network or not-connected exception types.
 */
package app.util;

import com.ralmetia.core.exceptions.NotConnectedException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ConnectionErrors {
    public static final boolean isConnectionError(Throwable exception) {
        boolean connectionError;
        // instanceof also matches subclasses of these types, and a null argument fails every test,
        // so null returns false.
        if (!(exception instanceof NotConnectedException) && !(exception instanceof UnknownHostException) && !(exception instanceof ConnectException) && !(exception instanceof SocketTimeoutException) && !(exception instanceof SocketException)) {
            connectionError = false;
        } else {
            connectionError = true;
        }
        return connectionError;
    }
}
