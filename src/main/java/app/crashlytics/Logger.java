/*
 * Writes messages to android.util.Log under one tag, passing each through a level check first: a
 * message goes out when its priority is at least the stored level, or when Log.isLoggable enables
 * the tag for that priority. The shared instance uses the tag FirebaseCrashlytics; level is
 * private, set to 4 in the constructor and never changed here.
 */
package app.crashlytics;

import android.util.Log;

public class Logger {
    static final Logger instance = new Logger("FirebaseCrashlytics");
    private final String tag;
    private int level;

    public Logger(String tag) {
        this.tag = tag;
        this.level = 4;
    }

    private boolean isLoggable(int priority) {
        // With level 4, warn (5) passes on the first test alone, while debug (3) is written only
        // if Log.isLoggable allows it for the tag.
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public static Logger getInstance() {
        return instance;
    }

    public void debug(String message) {
        debug(message, null);
    }

    public void error(String message) {
        error(message, null);
    }

    public void info(String message) {
        info(message, null);
    }

    public void verbose(String message) {
        verbose(message, null);
    }

    public void warn(String message) {
        warn(message, null);
    }

    public void debug(String message, Throwable throwable) {
        if (isLoggable(3)) {
            Log.d(this.tag, message, throwable);
        }
    }

    public void error(String message, Throwable throwable) {
        if (isLoggable(6)) {
            Log.e(this.tag, message, throwable);
        }
    }

    public void info(String message, Throwable throwable) {
        if (isLoggable(4)) {
            Log.i(this.tag, message, throwable);
        }
    }

    public void verbose(String message, Throwable throwable) {
        if (isLoggable(2)) {
            Log.v(this.tag, message, throwable);
        }
    }

    public void warn(String message, Throwable throwable) {
        if (isLoggable(5)) {
            Log.w(this.tag, message, throwable);
        }
    }
}
