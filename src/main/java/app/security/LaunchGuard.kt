package app.security

import android.content.Context
import com.ralmetia.GlobalApplication

/**
 * Whether the app may not start on this device (RalmeTiaMain then shows its launch-blocked
 * dialog and goes no further): the device is below the app's minimum SDK.
 */
fun isLaunchBlocked(context: Context): Boolean =
    !(context.applicationContext as GlobalApplication).isDeviceSupported()
