package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Whether the app may post notifications: always below API 33, where they need no runtime
 * permission, else only once POST_NOTIFICATIONS is granted. Asks for nothing
 * (app.util.requestNotificationPermission does that).
 */
fun requestNotificationPermissionCheck(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
