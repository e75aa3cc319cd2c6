/*
 * Writes the given StatsLogger into an SNDialogFragment's logUtils field, replacing any earlier
 * value.
 */
package app.core.binding;

import app.stats.StatsLogger;

import com.ralmetia.core.controllers.SNDialogFragment;

public abstract class SNDialogFragmentFieldSetter {
    public static void setLogUtils(SNDialogFragment instance, StatsLogger finder) {
        instance.logUtils = finder;
    }
}
