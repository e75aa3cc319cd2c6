/*
 * Produces crash-report process details for the app. getCurrentProcessInfo calls getAppProcesses,
 * which asks the activity manager for running processes, keeps those sharing the app's uid and
 * builds details for each. It then returns the first entry whose pid matches this process. No
 * state is kept between calls.
 */
package app.crashlytics

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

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
    ): ProcessDetails {
        // createProcessInfo always marks its result as not the default process, whatever name it
        // is given.
        val isDefaultProcess = false

        return buildProcessInfo(processName, pid, importance, isDefaultProcess)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails {
        val processInfo =
            ProcessDetails
                .builder()
                .setProcessName(processName)
                .setPid(pid)
                .setImportance(importance)
                .setDefaultProcess(isDefaultProcess)
                .build()

        return processInfo
    }

    fun getAppProcesses(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        // A process counts as default only when its name equals the application's declared process
        // name.
        val myProcessName = context.applicationInfo.processName

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
        // If the service is null or not an ActivityManager, the cast yields null.
        val activityManager = manager as? ActivityManager

        // A null manager or a null list both become an empty list, which pushes
        // getCurrentProcessInfo onto its fallback.
        val processes = activityManager?.runningAppProcesses ?: emptyList()

        return processes
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { process ->
                ProcessDetails
                    .builder()
                    .setProcessName(process.processName)
                    .setPid(process.pid)
                    .setImportance(process.importance)
                    .setDefaultProcess(process.processName == myProcessName)
                    .build()
            }
    }

    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val myPid = Process.myPid()

        // Example: with running pids 100 and 101 and myPid 101, the 101 entry is returned. With no
        // match, the fallback has importance 0 and isDefaultProcess false.
        return getAppProcesses(context).firstOrNull { it.pid == myPid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = myPid,
            )
    }

    /**
     * On API 33 and later the name comes from Process, otherwise from Application, with an empty
     * string when that yields null.
     */
    private fun currentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            Application.getProcessName() ?: ""
        }
}
