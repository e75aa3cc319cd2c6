/*
 * Stores the injected DeepLinkRouter in the dynamicLinkResolver field of DynamicLinkActivity,
 * replacing any earlier value.
 */
package app.experts;

import app.session2.DeepLinkRouter;

import com.ralmetia.auth.controllers.DynamicLinkActivity;

public abstract class DynamicLinkActivityInjector {
    public static void setDynamicLinkActivityDependency(DynamicLinkActivity instance, DeepLinkRouter deepLinkRouter) {
        instance.dynamicLinkResolver = deepLinkRouter;
    }
}
