package app.crashlytics

import U4.F_2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Builds process details for the processes that run under the app's own uid.
 *
 * The current process is looked up by pid in the list of the app's running processes; when it
 * is not found there, its details are built from the current process name and pid.
 */
object ProcessInfoProvider {
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): F_2.e_2.d_2.a_2.c_2 {
        // The default-process flag is always false here; only buildProcessInfo lets a caller set
        // it.
        val isDefaultProcess = false

        return buildProcessInfo(processName, pid, importance, isDefaultProcess)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): F_2.e_2.d_2.a_2.c_2 {
        val processInfo =
            F_2.e_2.d_2.a_2.c_2
                .a()
                .e(processName)
                .d(pid)
                .c(importance)
                .b(isDefaultProcess)
                .a()

        return processInfo
    }

    fun getAppProcesses(context: Context): List<F_2.e_2.d_2.a_2.c_2> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
        val activityManager = manager as? ActivityManager

        // A missing service or a null process list gives an empty list, so the caller falls back.
        val processes = activityManager?.runningAppProcesses ?: emptyList()

        return processes
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { process ->
                F_2.e_2.d_2.a_2.c_2
                    .a()
                    .e(process.processName)
                    .d(process.pid)
                    .c(process.importance)
                    .b(process.processName == myProcessName)
                    .a()
            }
    }

    fun getCurrentProcessInfo(context: Context): F_2.e_2.d_2.a_2.c_2 {
        val myPid = Process.myPid()

        // When no listed process has our pid, details come from the name and pid, with importance
        // 0 and not default.
        return getAppProcesses(context).firstOrNull { it.c() == myPid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = myPid,
            )
    }

    private fun currentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            // A null name here becomes an empty string.
            Application.getProcessName() ?: ""
        }
}
