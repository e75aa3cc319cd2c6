/*
 * Static setters for a VOAViewerActivity: an AppPrefs goes into voaHelper, despite the name, and a
 * VoaUtils into voaUtils. Each writes only its own field.
 */
package app.loans;

import app.loan3.VoaUtils;
import app.nexus.settings.AppPrefs;

import com.ralmetia.loans.client.activities.VOAViewerActivity;

public abstract class VoaViewerInjector {
   public static final void injectVoaHelper(final VOAViewerActivity activity, final AppPrefs appPrefs) {
      activity.voaHelper = appPrefs;
   }

   public static final void injectVoaUtils(final VOAViewerActivity activity, final VoaUtils voaUtils) {
      activity.voaUtils = voaUtils;
   }
}
