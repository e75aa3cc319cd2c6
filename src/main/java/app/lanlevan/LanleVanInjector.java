/*
 * Two independent static setters put an Application into activity.app and a SessionPrefs into
 * activity.sessionStorage of a LanleVanActivity; either can run first or be repeated.
 */
package app.lanlevan;

import app.nexus.settings.SessionPrefs;

import android.app.Application;

import com.ralmetia.borrowerTasks.controllers.LanleVanActivity;

public abstract class LanleVanInjector {
    public static void setApplication(LanleVanActivity activity, Application application) {
        activity.app = application;
    }

    public static void setSessionStorage(LanleVanActivity activity, SessionPrefs sessionStorage) {
        activity.sessionStorage = sessionStorage;
    }
}
