/*
 * Writes the given VoaUtils into a VOARefreshErrorPage's voaUtils field, replacing any earlier
 * value.
 */
package app.loans;

import app.loan3.VoaUtils;

import com.ralmetia.loans.client.activities.VOARefreshErrorPage;

public abstract class VoaRefreshErrorInjector {
   public static final void injectVoaUtils(final VOARefreshErrorPage page, final VoaUtils voaUtils) {
      page.voaUtils = voaUtils;
   }
}
