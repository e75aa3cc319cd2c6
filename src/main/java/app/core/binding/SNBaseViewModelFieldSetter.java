/*
 * Static setters that write a StatsLogger, ServiceProvider or UserPermissions straight into the
 * matching field of a given SNBaseViewModel, overwriting what was there. None of them checks its
 * argument or the instance.
 */
package app.core.binding;

import app.api.ServiceProvider;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

import com.ralmetia.core.controllers.SNBaseViewModel;

public abstract class SNBaseViewModelFieldSetter {
    public static void setLogUtils(SNBaseViewModel instance, StatsLogger finder) {
        instance.logUtils = finder;
    }

    public static void setServiceProvider(SNBaseViewModel instance, ServiceProvider finder) {
        instance.serviceProvider = finder;
    }

    public static void setUserPermissions(SNBaseViewModel instance, UserPermissions finder) {
        instance.userPermissions = finder;
    }
}
