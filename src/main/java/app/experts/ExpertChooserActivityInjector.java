/*
 * Static setters that write four injected dependencies into fields of ExpertChooserActivity, each
 * by a single assignment.
 */
package app.experts;

import app.loan3.ImageLoaderHelper;

import app.nexus.settings.AppPrefs;

import com.ralmetia.auth.controllers.ExpertChooserActivity;

import app.session2.AccountFetcher;
import app.session2.SessionManager;

public abstract class ExpertChooserActivityInjector {
    /**
     * The AccountFetcher is kept in the field named expertCache.
     */
    public static void setAccountFetcher(ExpertChooserActivity instance, AccountFetcher accountFetcher) {
        instance.expertCache = accountFetcher;
    }

    public static void setImageLoaderHelper(ExpertChooserActivity instance, ImageLoaderHelper imageLoaderHelper) {
        instance.imageUtils = imageLoaderHelper;
    }

    /**
     * AppPrefs is stored in the field named expertRepository, so reads of that field return the
     * preferences object passed here.
     */
    public static void setAppPrefs(ExpertChooserActivity instance, AppPrefs appPrefs) {
        instance.expertRepository = appPrefs;
    }

    public static void setSessionManager(ExpertChooserActivity instance, SessionManager sessionManager) {
        instance.sessionUtils = sessionManager;
    }
}
