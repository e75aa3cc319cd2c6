/*
 * Stores the given StatsLogger in an SNFragment's logUtils field, overwriting any earlier one.
 */
package app.core.binding;

import app.stats.StatsLogger;

import com.ralmetia.core.controllers.SNFragment;

public abstract class SNFragmentFieldSetter {
    public static void setLogUtils(SNFragment instance, StatsLogger finder) {
        instance.logUtils = finder;
    }
}
